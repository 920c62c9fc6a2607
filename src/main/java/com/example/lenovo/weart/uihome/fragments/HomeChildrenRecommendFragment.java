/*
 * Runs the recommendation page of the home feed. It shows a paged, pull-to-refresh list of
 * articles under one large header. The header holds a cover video or picture, a banner, four
 * category shortcuts, a horizontal strip of recommended artists and up to two pinned articles. A
 * refresh first fetches the header info and records the pinned articles' ids, and only then asks
 * for page 1 of the list with those ids excluded; load-more raises the page number and repeats the
 * list request. EventBus brings refresh, login, deletion, picture-preview and cover-visibility
 * events in and sends scroll distances and the cover URL out.
 */
package com.example.lenovo.weart.uihome.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.dueeeke.videoplayer.player.VideoView;
import com.example.lenovo.weart.utils.LocalMediaUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.BannerDateBean;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.HomeChildrenRecommendModel;
import com.example.lenovo.weart.bean.HomeTopInfoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.CoverEvent;
import com.example.lenovo.weart.eventbean.CoverUrlEvent;
import com.example.lenovo.weart.eventbean.HomeRefreshEvent;
import com.example.lenovo.weart.eventbean.ListArtiCleDelEvent;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.eventbean.PicListBean;
import com.example.lenovo.weart.eventbean.RecommendDistanceEvent;
import com.example.lenovo.weart.eventbean.VideoDistanceEvent;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uifind.activity.ActivityMoreActivity;
import com.example.lenovo.weart.uifind.activity.OnlineExhibitionActivity;
import com.example.lenovo.weart.uifind.activity.RecommendMoreActivity;
import com.example.lenovo.weart.uifind.activity.SpreadTrumMoreActivity;
import com.example.lenovo.weart.uifind.adapter.provideradapter.RecommendProviderAdapter;
import com.example.lenovo.weart.uihome.activity.ArtProjectActivity;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uihome.activity.CoverPersonDetailsActivity;
import com.example.lenovo.weart.uihome.activity.HomeBannerFeatureActivity;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uihome.adapter.HomeChildrenRecommendAdapter;
import com.example.lenovo.weart.uihome.adapter.ImageTitleAdapter;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.ClassicsHeader;
import com.example.lenovo.weart.views.CustomLoadMoreView;
import com.example.lenovo.weart.views.MarginView;
import com.example.lenovo.weart.views.PhotoDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initView registers for events, reads the theme and builds the list adapter, and initData uses
 * that adapter, so initData has to run after initView. The header views found in addView are
 * written by requestTopInfo and attached to the list by request.
 */
public class HomeChildrenRecommendFragment extends BaseImmersionFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;
    private String mTitle;
    /**
     * Holds only the page most recently received, because each successful list response replaces
     * it; the adapter keeps the full list, so this field is not the source of truth for rows on
     * screen.
     */
    private List<HomeChildrenRecommendModel.DataBeanX.DataBean> dataBeanList = new ArrayList<>();
    private HomeChildrenRecommendAdapter homeChildrenRecommendAdapter;
    /**
     * The page number is 1-based. refresh resets it to 1, loadMore raises it before each request,
     * and a failed later page lowers it again. The list callbacks read it when the answer arrives,
     * not when the request was sent.
     */
    private int pageIndex = 1;
    /**
     * Inflated once in addView and reattached to the adapter on every page-1 result, so the
     * header's child views keep their state across refreshes.
     */
    private View headView;
    private Banner banner;
    private TextView tvTitleOne, tvTitleTwo, tvNickNameOne, tvNickNameTwo, tvAuthJobOne, tvAuthJobTwo,
            tvCommentNum, tvCommentNumTwo, tvSeeNum, tvSeeNumTwo, tvTitleMain, tvChakan, tvTitleName;
    private ImageView ivOnein, ivTwoin, ivAuthOne, ivAuthTwo, ivTypeOne, ivTypeTwo, ivTypeThree, ivTypeFour, ivCoverPic,
            imageViewStyle, imageViewStylePic, ivStyleBanner;
    private RelativeLayout rlOne, rlTwo, rlRecommend;
    /**
     * Reread from the "userInfo" store right before each use, so a login or logout that happens
     * while this fragment lives is picked up at the next click.
     */
    private String token;
    private RecommendProviderAdapter recommendProviderAdapter;
    /**
     * One map is reused for every list request; request overwrites all three of its keys each
     * time, so no value from an earlier page is carried forward unchanged.
     */
    private Map<String, Object> map = new HashMap<>();
    private Gson gson = new Gson();
    /**
     * The "userInfo" store. It holds the login token and the "isFresh" flag that lets the themed
     * intro animations play only on the first header load after initView.
     */
    private SPUtils spUtils;


    /**
     * One Intent is reused for every navigation from this fragment. setClass changes its target,
     * but extras put for an earlier target stay on it, so the list click removes the pinned
     * articles' "Flag" before opening a list article.
     */
    private Intent intent = new Intent();
    /**
     * A running total of every vertical dy seen by the scroll listener since the list was built.
     * It starts at 0 and refresh does not reset it, so it is posted as the list's scroll distance.
     */
    private int mmRvScrollY = 0;
    /**
     * The last visibility sent by a CoverEvent. It starts true, so the player may resume on the
     * first onVisible before any event arrives.
     */
    private boolean eventVisible = true;
    /**
     * True between onVisible and onInvisible. getVisible resumes the player only when this flag
     * and eventVisible are both true.
     */
    private boolean mIsHasStarted = false;
    @BindView(R.id.iv_people)
    ImageView ivPeople;
    @BindView(R.id.iv_style_one)
    ImageView ivStyleOne;
    @BindView(R.id.iv_style_two)
    ImageView ivStyleTwo;
    /**
     * The art ids of the pinned header articles from the latest header result. They are sent as
     * "excludeArtIds" so the list does not repeat those articles.
     */
    private List<Integer> artList= new ArrayList<>();
    private RelativeLayout rl_player;
    private VideoView player;
    /**
     * The cover video URL from the latest header result; empty means the cover has no video. The
     * scroll listener uses it to choose what VideoDistanceEvent carries.
     */
    private String coverVideo;
    /**
     * theme is compared with "1" to switch on the decorative style images and backgrounds.
     * linkUser is the user whose home page the cover opens when it has no article content.
     */
    private String theme,linkUser;
    /**
     * The three counts below come from the header result and are passed to the matching category
     * screens; they stay 0 until the first header load succeeds.
     */
    private int hotActivityNum;
    private int artLevyNum;
    private int artProNum;
    /**
     * 0 sends a cover tap to linkUser's home page; any other value opens the cover details for
     * artId.
     */
    private int articleHasContent;
    private int artId;
    CancelDialog cancelDialog;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    /**
     * Builds the fragment and sets its title field directly on the new instance before returning
     * it.
     */
    public static HomeChildrenRecommendFragment getInstance(String title) {
        HomeChildrenRecommendFragment sf = new HomeChildrenRecommendFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        spUtils = SPUtils.getInstance("userInfo");
        theme = SPUtils.getInstance("styleTheme").getString("styleTheme");
        // Sets "isFresh" back to true each time the view is built. requestTopInfo shows the themed
        // intro images only while it is true and then stores false, so they play once per
        // initView.
        spUtils.remove("isFresh");
        spUtils.put("isFresh",true);
        // With a connection the empty view is hidden and the loading GIF plays until the header
        // info arrives. Without one, the empty view shows and no loading GIF plays.
        if(NetworkUtils.isConnected()){
            rlEmpty.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.iv_loading).into(iv_loading);
        }else {
            rlEmpty.setVisibility(View.VISIBLE);
            iv_loading.setVisibility(View.GONE);
        }
        // One dialog is built here and reused for every unfollow confirmation; each use sets its
        // texts and listener again before showing it.
        cancelDialog = new CancelDialog(getContext());
        initRecy();
    }


    @Override
    protected void initData() {
        addView();
        refresh();
        homeChildrenRecommendAdapter.setAnimationEnable(true);
        swipeLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        swipeLayout.setEnableHeaderTranslationContent(false);
        swipeLayout.setHeaderHeight(60);
        // A pull runs the same refresh as the first load. refresh turns load-more off while page 1
        // is fetched, so a load-more cannot overlap the reset of pageIndex.
        swipeLayout.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        BaseLoadMoreModule loadMoreModule = homeChildrenRecommendAdapter.getLoadMoreModule();
        // Reaching the bottom raises the page number and fetches the next page with the same
        // exclusion list that the last header load built.
        loadMoreModule.setOnLoadMoreListener(() -> {
            loadMore();
        });
        loadMoreModule.setLoadMoreView(new CustomLoadMoreView());
    }


    /**
     * Inflates the header with the list's parent so it gets layout params, without attaching it
     * there; the adapter attaches it later. Then it looks up every header view and wires the
     * clicks. It runs once per initData.
     */
    private void addView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.home_header, (ViewGroup) recycler.getParent(), false);
        banner = headView.findViewById(R.id.banner);
        rl_player = headView.findViewById(R.id.rl_player);
        ivCoverPic = headView.findViewById(R.id.iv_coverPic);
        player = headView.findViewById(R.id.player);
        tvTitleMain = headView.findViewById(R.id.tv_title_main1);
        tvChakan = headView.findViewById(R.id.tv_chakan);
        tvTitleName = headView.findViewById(R.id.tv_title_name);
        imageViewStyle = headView.findViewById(R.id.iv_coverPic_style);
        imageViewStylePic = headView.findViewById(R.id.iv_coverPic_style_pic);
        ivStyleBanner = headView.findViewById(R.id.iv_coverPic_style_banner);
        // The picture and the player open the same target, because requestTopInfo shows only one
        // of the two at a time.
        ivCoverPic.setOnClickListener(v-> startToDesten());
        player.setOnClickListener(v-> startToDesten());

        banner.setIntercept(false);
        ivTypeOne = headView.findViewById(R.id.iv_type_one);
        ivTypeTwo = headView.findViewById(R.id.iv_type_two);
        ivTypeThree = headView.findViewById(R.id.iv_type_three);
        ivTypeFour = headView.findViewById(R.id.iv_type_four);
        // The exhibition screen gets the token read at click time. The other three shortcuts get
        // the counts stored by the latest header result instead.
        ivTypeOne.setOnClickListener(v -> {
            token = spUtils.getString("token");
            intent.setClass(getContext(), OnlineExhibitionActivity.class);
            intent.putExtra("token", token);
            startActivity(intent);
        });
        ivTypeTwo.setOnClickListener(v -> {
            intent.setClass(getContext(), ActivityMoreActivity.class);
            intent.putExtra("hotActivityNum",hotActivityNum);
            startActivity(intent);

        });
        ivTypeThree.setOnClickListener(v -> {
            intent.setClass(getContext(), SpreadTrumMoreActivity.class);
            intent.putExtra("artLevyNum",artLevyNum);
            startActivity(intent);
        });
        ivTypeFour.setOnClickListener(v -> {
            intent.setClass(getContext(), ArtProjectActivity.class);
            intent.putExtra("artNum",artProNum);
            startActivity(intent);
        });

        rlRecommend = headView.findViewById(R.id.rl_recommend);
        RecyclerView recyclerCommend = headView.findViewById(R.id.recycler_commend);
        // Nested scrolling is off so the horizontal artist strip inside the header does not take
        // vertical scroll from the outer list.
        recyclerCommend.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerCommend.setLayoutManager(linearLayoutManager);
        recyclerCommend.setAdapter(recommendProviderAdapter = new RecommendProviderAdapter());
        // Without a token, any child tap goes to login. Otherwise a tap on rl_to opens the
        // artist's home page, but only when the userId is not empty. A tap on tv_guanzhu follows
        // the artist when relation is 0 (status 1), and otherwise asks for confirmation before
        // unfollowing (status 0).
        recommendProviderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<HomeTopInfoModel.DataBean.RecommendArtistListBean> data = (List<HomeTopInfoModel.DataBean.RecommendArtistListBean>) adapter.getData();
            token = spUtils.getString("token");
            if (TextUtils.isEmpty(token)) {
                login();
            } else {
                switch (view.getId()) {
                    case R.id.rl_to:
                        String userId = data.get(position).getUserId();
                        if (!TextUtils.isEmpty(userId)) {
                            intent.setClass(getContext(), UserHomePageActivity.class);
                            intent.putExtra("userId", userId);
                            ActivityUtils.startActivity(intent);
                        }
                        break;
                    case R.id.tv_guanzhu:
                        int relation = data.get(position).getRelation();
                        // The fan count is captured before the request and the new count is
                        // derived from it. For example, 10 fans become 11 after a successful
                        // follow, or 9 after a successful unfollow.
                        int support = data.get(position).getFansNum();
                        if (relation == 0) {//未关注->关注:1,已关注->取消:0
                            follow(data.get(position).getUserId(), 1, position, support, data, adapter);
                        } else {
                            // The confirm listener closes over this click's position, list and
                            // captured fan count. Cancelling only closes the dialog and sends no
                            // request.
                            cancelDialog.setSingle(false).setPositive("确定 ").setNegtive("取消").setTitle("确定不再关注" + data.get(position).getNickName() + "吗？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    follow(data.get(position).getUserId(), 0, position, support, data, adapter);
                                    cancelDialog.dismiss();
                                }

                                @Override
                                public void onNegtiveClick() {
                                    cancelDialog.dismiss();
                                }
                            }).show();
                        }
                        // Redraws straight away, before any server answer. follow redraws again
                        // after a successful response, this time with the new relation and fan
                        // count.
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }

        });

        TextView textView = headView.findViewById(R.id.tv_recommend_more);
        // Uses a fresh Intent rather than the shared one, so no earlier extras reach the
        // recommend-more screen.
        textView.setOnClickListener(v -> startActivity(new Intent(getContext(), RecommendMoreActivity.class)));

        rlOne = headView.findViewById(R.id.rl_one);
        rlTwo = headView.findViewById(R.id.rl_two);
        ivOnein = headView.findViewById(R.id.iv_one_in);
        ivTwoin = headView.findViewById(R.id.iv_two_in);
        tvTitleOne = headView.findViewById(R.id.tv_title_one);
        tvTitleTwo = headView.findViewById(R.id.tv_title_two);
        tvNickNameOne = headView.findViewById(R.id.tv_nickName_one);
        tvNickNameTwo = headView.findViewById(R.id.tv_nickName_two);
        ivAuthOne = headView.findViewById(R.id.iv_auth_one);
        ivAuthTwo = headView.findViewById(R.id.iv_auth_two);
        tvAuthJobOne = headView.findViewById(R.id.tv_auth_job_one);
        tvAuthJobTwo = headView.findViewById(R.id.tv_auth_job_two);
        tvCommentNum = headView.findViewById(R.id.tv_comment_num);
        tvCommentNumTwo = headView.findViewById(R.id.tv_comment_num_two);
        tvSeeNum = headView.findViewById(R.id.tv_see_num);
        tvSeeNumTwo = headView.findViewById(R.id.tv_see_num_two);


    }


    /**
     * Sends this class's simple name as "tag" through the shared intent so the login screen knows
     * where the request came from.
     */
    private void login() {
        intent.setClass(getContext(), LoginActivity.class);
        intent.putExtra("tag", this.getClass().getSimpleName());
        startActivity(intent);
    }

    /**
     * Posts the user id and status, both as strings, in one JSON body. On success it writes the
     * new relation and a fan count derived from fansNum, not from the item's current value, into
     * the given list and redraws through the given adapter. The server message is shown as a toast
     * whether or not the call succeeded.
     */
    private void follow(String userId, int status, int position, int fansNum, List<HomeTopInfoModel.DataBean.RecommendArtistListBean> data, BaseQuickAdapter baseQuickAdapter) {
        HashMap<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("status", status + "");

        OkGo.<String>post(HttpApi.concren)
                .upJson(gson.toJson(parmars))
                .execute(new JsonCallback<String>(getContext()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {

                        BaseModel result = gson.fromJson(response.body(), BaseModel.class);
                        // Only a status of 1 changes the list; any other status leaves the item as
                        // it was, and only the toast appears.
                        if (result.status == 1) {
                            if (status == 1) {
                                data.get(position).setRelation(1);
                                data.get(position).setFansNum(fansNum + 1);
                            } else {
                                data.get(position).setRelation(0);
                                data.get(position).setFansNum(fansNum - 1);
                            }

                            baseQuickAdapter.notifyDataSetChanged();
                        }

                        MyToastUtils.showCenter(result.msg);


                    }
                });

    }

    /**
     * Reads articleHasContent, linkUser and artId as stored by the latest header result. If there
     * is no article content and linkUser is empty, a tap does nothing.
     */
    private void startToDesten() {
        if(articleHasContent == 0){
            if(!TextUtils.isEmpty(linkUser)){
                intent.setClass(getContext(), UserHomePageActivity.class);
                intent.putExtra("userId", linkUser);
                startActivity(intent);
            }

        }else {
            intent.setClass(getContext(), CoverPersonDetailsActivity.class);
            intent.putExtra("artId", artId);
            startActivity(intent);
        }
    }




    /**
     * Only isLogon values 2 and 3 reload the page. autoRefresh shows the refresh header, and
     * refresh reloads the header info and then page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginH5(LoginH5 loginH5) {
        if (loginH5.isLogon == 2||loginH5.isLogon == 3) {
            swipeLayout.autoRefresh();
            refresh();
        }
    }

    /**
     * Any HomeRefreshEvent reloads the page the same way, with no condition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefresh(HomeRefreshEvent homeRefreshEvent) {
        swipeLayout.autoRefresh();
        refresh();
    }


    //点击或者删除后隐藏或者删除来自列表的推荐文章
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDel(ListArtiCleDelEvent listArtiCleDelEvent) {
        // A Flag of 1 or 2 means a pinned header article, which is hidden but not removed from
        // artList; any larger flag changes nothing. A flag of 0 or less removes a list row
        // instead.
        int flag = listArtiCleDelEvent.Flag;

        if (flag > 0) {
            if (flag == 1) {
                rlOne.setVisibility(View.GONE);
            } else if (flag == 2) {
                rlTwo.setVisibility(View.GONE);
            }
        } else {
            //点击其中一个删除后数据后移除该条数据
            int isPos = listArtiCleDelEvent.isPos;
            // removeAt takes a data position, the same kind of index that the list click sends as
            // the "position" extra.
            homeChildrenRecommendAdapter.removeAt(isPos);
        }
    }

    /**
     * Builds the vertical list and its adapter, wires the row click, and adds the scroll listener.
     * It adds a second, theme-only listener when theme is "1".
     */
    private void initRecy() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(manager);
        homeChildrenRecommendAdapter = new HomeChildrenRecommendAdapter();
        recycler.setAdapter(homeChildrenRecommendAdapter);

        homeChildrenRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The position here indexes the adapter's data, which holds the list articles; the
            // pinned articles belong to the header and have their own click handlers.
            List<HomeChildrenRecommendModel.DataBeanX.DataBean> data = (List<HomeChildrenRecommendModel.DataBeanX.DataBean>) adapter.getData();
            int artId = data.get(position).getArtId();
            intent.setClass(getContext(), ArticleDetailsActivity.class);
            intent.putExtra("artId", artId);
            intent.putExtra("position", position);
            intent.removeExtra("Flag");//列表文章，不是置顶的
            startActivity(intent);
            // One second after the detail screen opens, the local view count goes up by one and
            // the list redraws, for example from 41 to 42. The server value is not reread; a
            // Handler made here posts to this thread's looper.
            new Handler().postDelayed(() -> {//浏览量+1
                int viewNum = data.get(position).getViewNum();
                data.get(position).setViewNum(viewNum + 1);
                homeChildrenRecommendAdapter.notifyDataSetChanged();

            }, 1000);

        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each dy is added to the total, so scrolling down 30 and then up 10 posts 20. It
                // fires on every scroll step, and no thresholds are applied here.
                mmRvScrollY = mmRvScrollY + dy;
                EventBus.getDefault().post(new RecommendDistanceEvent(mmRvScrollY));
                // The video distance is the player's current height when a cover video exists and
                // 0 otherwise, so listeners can use it as a single offset in both cases.
                if(!TextUtils.isEmpty(coverVideo)){
                    EventBus.getDefault().post(new VideoDistanceEvent(player.getHeight()));
                }else {
                    EventBus.getDefault().post(new VideoDistanceEvent(0));
                }

            }
        });
        if(theme.equals("1")){
            recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When scrolling stops, ivPeople slides back in from the top; when a drag
                    // starts, it hides. The settling state leaves it as it is.
                    if(newState == RecyclerView.SCROLL_STATE_IDLE){
                        ivPeople.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top));
                        ivPeople.setVisibility(View.VISIBLE);
                    }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                        ivPeople.setVisibility(View.GONE);
                    }
                }
            });
        }

    }


    /**
     * Turns load-more off and resets the page number; the list itself is fetched from the header
     * callback, because page 1 needs the pinned ids first.
     */
    private void refresh() {
        homeChildrenRecommendAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;

        requestTopInfo();

    }

    /**
     * Fetches the header info and fills every header section from it: the cover, the theme
     * decorations, the shortcuts, the artist strip, the pinned articles and the banner. On success
     * it then starts the page-1 list request. On failure it only stops the refresh animation, so
     * the header keeps its old content and the list is not reloaded.
     */
    private void requestTopInfo() {
        OkGo.<BaseEntity<HomeTopInfoModel.DataBean>>get(HttpApi.topInfo)
                .execute(new JsonCallback<BaseEntity<HomeTopInfoModel.DataBean>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<HomeTopInfoModel.DataBean>> response) {

                        // A body means the load is over: the refresh animation stops and both the
                        // empty view and the loading GIF are hidden.
                        if (response.body() != null) {
                            if (swipeLayout != null) {
                                swipeLayout.finishRefresh();
                            }
                            if(rlEmpty != null){
                                rlEmpty.setVisibility(View.GONE);
                                iv_loading.setVisibility(View.GONE);
                            }
                        }
                        HomeTopInfoModel.DataBean result = response.body().data;
                        result.getMiniCoverInfo();
                        List<HomeTopInfoModel.DataBean.ArticleListBean> artListBeans = result.getArticleList();
                        List<HomeTopInfoModel.DataBean.RecommendArtistListBean> recommendArtist = result.getRecommendArtistList();
                        List<HomeTopInfoModel.DataBean.BannerListBean> bannerList = result.getBannerList();
                        HomeTopInfoModel.DataBean.CoverPeopleBean coverPeopleBean = result.getCoverPeople();
                        // Stored for the category shortcut clicks in addView, which read them only
                        // when tapped.
                        artLevyNum = result.getArtLevyNum();
                        artProNum = result.getArtProNum();
                        hotActivityNum = result.getHotActivityNum();

                        if(response.body() != null&&coverPeopleBean != null){

                            coverVideo = coverPeopleBean.getCoverVideo();
                            // Without a video the player and both style overlays are hidden and
                            // the list gets a 100dp margin through MarginView. With a video those
                            // margins are set back to zero.
                            if(TextUtils.isEmpty(coverVideo)){
                                player.setVisibility(View.GONE);
                                imageViewStyle.setVisibility(View.GONE);
                                imageViewStylePic.setVisibility(View.GONE);
                                MarginView.setViewMargin(recycler,0,0, SizeUtils.dp2px(100),0);
                            }else {
                                player.setVisibility(View.VISIBLE);
                                MarginView.setViewMargin(recycler,0,0,0,0);
                            }
                            articleHasContent = coverPeopleBean.getArticleHasContent();


                            // The previous refresh's playback is released before the new URL is
                            // set, so a reload never leaves two sources running on the same
                            // player.
                            player.release();
                            player.setUrl(coverVideo);
                            // There are three cases. An empty URL is already handled above. When
                            // the device is not on mobile data, the video loops in the player and
                            // the picture is hidden. On mobile data, the player is hidden and
                            // Glide loads the same URL into the picture view instead of playing
                            // it.
                            if (TextUtils.isEmpty(coverVideo)) {
                                //没有封面视频，上面已隐藏播放器
                            } else if (!NetworkUtils.isMobileData()) {
                                ivCoverPic.setVisibility(View.GONE);
                                player.setVisibility(View.VISIBLE);
                                if(theme.equals("1")){
                                    imageViewStyle.setVisibility(View.VISIBLE);
                                }else {
                                    imageViewStyle.setVisibility(View.GONE);
                                }

                                imageViewStylePic.setVisibility(View.GONE);

                                player.setLooping(true);
                                player.start();
                            } else {
                                player.setVisibility(View.GONE);
                                ivCoverPic.setVisibility(View.VISIBLE);
                                if(theme.equals("1")){
                                    imageViewStylePic.setVisibility(View.VISIBLE);
                                }else {
                                    imageViewStylePic.setVisibility(View.GONE);
                                }

                                imageViewStyle.setVisibility(View.GONE);
                                Glide.with(getContext()).load(coverVideo).into(ivCoverPic);
                            }

                            // Under theme "1" the two intro images are shown only while "isFresh"
                            // is still true, and the animated figure and first background are
                            // shown. Other themes hide all three and use the plain background.
                            // Storing false afterwards stops later refreshes from showing the
                            // intro again.
                            if(theme.equals("1")){
                                if(spUtils.getBoolean("isFresh")){
                                    ivStyleOne.setVisibility(View.VISIBLE);
                                    ivStyleTwo.setVisibility(View.VISIBLE);

                                }
                                ivPeople.setVisibility(View.VISIBLE);
                                rlBg.setBackgroundResource(R.color.fragment_background_color_two_first);
                            }else {
                                ivPeople.setVisibility(View.GONE);
                                ivStyleOne.setVisibility(View.GONE);
                                ivStyleTwo.setVisibility(View.GONE);
                                rlBg.setBackgroundResource(R.color.fragment_background_color_two);
                            }
                            spUtils.put("isFresh",false);
                            // The GIFs load in every theme; only the visibility set above decides
                            // whether they are seen.
                            Glide.with(getContext()).asGif().load(R.mipmap.iv_bottom_people).into(ivPeople);
                            // Each intro GIF plays once, since its loop count is 1, and its
                            // callback removes itself at the end. Returning false lets Glide still
                            // put the drawable into the view.
                            Glide.with(getContext()).asGif().load(R.mipmap.iv_bottom_style_one).centerCrop().listener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {

                                    resource.setLoopCount(1);
                                    resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                        @Override
                                        public void onAnimationStart(Drawable drawable) {
                                            super.onAnimationStart(drawable);
                                        }

                                        @Override
                                        public void onAnimationEnd(Drawable drawable) {
                                            super.onAnimationEnd(drawable);
                                            resource.unregisterAnimationCallback(this);
                                        }

                                    });
                                    return false;
                                }
                            }).into(ivStyleOne);
                            // When the second GIF ends, both intro images are hidden. A tap on
                            // either image also hides both at once.
                            Glide.with(getContext()).asGif().load(R.mipmap.iv_bottom_style_two).centerCrop().listener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {

                                    resource.setLoopCount(1);
                                    resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                        @Override
                                        public void onAnimationStart(Drawable drawable) {
                                            super.onAnimationStart(drawable);
                                        }

                                        @Override
                                        public void onAnimationEnd(Drawable drawable) {
                                            super.onAnimationEnd(drawable);
                                            ivStyleTwo.setVisibility(View.GONE);
                                            ivStyleOne.setVisibility(View.GONE);
                                            resource.unregisterAnimationCallback(this);
                                        }
                                    });
                                    return false;
                                }
                            }).into(ivStyleTwo);
                            ivStyleOne.setOnClickListener(new  View.OnClickListener(){
                                @Override
                                public void onClick(View view) {
                                    ivStyleOne.setVisibility(View.GONE);
                                    ivStyleTwo.setVisibility(View.GONE);
                                }
                            });
                            ivStyleTwo.setOnClickListener(new  View.OnClickListener(){
                                @Override
                                public void onClick(View view) {
                                    ivStyleOne.setVisibility(View.GONE);
                                    ivStyleTwo.setVisibility(View.GONE);
                                }
                            });
                            // These values feed startToDesten, so a cover tap always follows the
                            // latest header result.
                            artId= coverPeopleBean.getArtId();
                            linkUser = coverPeopleBean.getLinkUser();
                            String title = coverPeopleBean.getTitle();
                            tvTitleMain.setText(title);
                            String subtitle = coverPeopleBean.getSubtitle();
                            tvChakan.setText(subtitle);
                            // The extra title line is shown only when the server sends non-empty
                            // text.
                            if(!TextUtils.isEmpty(coverPeopleBean.getElsetitle())){
                                tvTitleName.setText(coverPeopleBean.getElsetitle());
                                tvTitleName.setVisibility(View.VISIBLE);
                            }else {
                                tvTitleName.setVisibility(View.GONE);
                            }

                            // Listeners get the cover URL, which can be empty. Without any cover,
                            // the whole player area is hidden, "" is posted and the 100dp margin
                            // goes on swipeLayout instead of on the list.
                            EventBus.getDefault().post(new CoverUrlEvent(coverVideo));
                        }else {
                            rl_player.setVisibility(View.GONE);
                            EventBus.getDefault().post(new CoverUrlEvent(""));
                            MarginView.setViewMargin(swipeLayout,0,0, SizeUtils.dp2px(100),0);
                        }
                        // The first three shortcut images get center crop and 4dp rounded corners;
                        // the fourth is loaded with no transformation.
                        RequestOptions requestOptions = new RequestOptions()
                                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))));

                        Glide.with(getContext()).load(R.mipmap.iv_type_one).apply(requestOptions).into(ivTypeOne);
                        Glide.with(getContext()).load(R.mipmap.iv_type_two).apply(requestOptions).into(ivTypeTwo);
                        Glide.with(getContext()).load(R.mipmap.iv_type_three).apply(requestOptions).into(ivTypeThree);
                        Glide.with(getContext()).load(R.mipmap.iv_four_type).into(ivTypeFour);

                        // The artist section is hidden when the list is empty, but the adapter is
                        // still given the list, so old artists never linger.
                        if (recommendArtist.size() == 0) {//如果没有推荐数据隐藏新锐推荐
                            rlRecommend.setVisibility(View.GONE);
                        } else {
                            rlRecommend.setVisibility(View.VISIBLE);
                        }
                        recommendProviderAdapter.setList(recommendArtist);
                        // 头部已展示的文章不再出现在下方列表
                        artList.clear();
                        for(int i = 0;i<artListBeans.size();i++){
                            artList.add(artListBeans.get(i).getArtId());
                        }
                        request();

                        // Exactly two pinned articles fill both cards, and exactly one fills only
                        // the first card. Any other count, 0 included, hides both cards.
                        if (artListBeans.size() == 2) {
                            rlOne.setVisibility(View.VISIBLE);
                            rlTwo.setVisibility(View.VISIBLE);
                            RequestOptions requestOptions2 = new RequestOptions()
                                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(8))));
                            // The placeholder follows isDarkMode in the two-card case; the
                            // one-card case below always uses the light placeholder and 4dp
                            // corners.
                            if(isDarkMode()){
                                requestOptions2.placeholder(R.mipmap.iv_home_defult_dark);
                            }else {
                                requestOptions2.placeholder(R.mipmap.iv_home_defult);
                            }


                            Glide.with(getContext()).load(artListBeans.get(0).getCoverPic()).centerCrop().apply(requestOptions2).into(ivOnein);
                            Glide.with(getContext()).load(artListBeans.get(1).getCoverPic()).centerCrop().apply(requestOptions2).into(ivTwoin);

                            tvTitleOne.setText(artListBeans.get(0).getTitle());
                            tvTitleTwo.setText(artListBeans.get(1).getTitle());
                            tvNickNameOne.setText(artListBeans.get(0).getNickName());
                            tvNickNameTwo.setText(artListBeans.get(1).getNickName());
                            // The badge shows when identityType contains "1" anywhere in the
                            // string, so "1" and "1,3" both show it.
                            ivAuthOne.setVisibility(artListBeans.get(0).getIdentityType().contains("1") ? View.VISIBLE : View.GONE);
                            ivAuthTwo.setVisibility(artListBeans.get(1).getIdentityType().contains("1") ? View.VISIBLE : View.GONE);
                            tvAuthJobOne.setText(artListBeans.get(0).getJobName());
                            tvAuthJobTwo.setText(artListBeans.get(1).getJobName());
                            tvCommentNum.setText(artListBeans.get(0).getCommentNum() + "");
                            tvCommentNumTwo.setText(artListBeans.get(1).getCommentNum() + "");
                            tvSeeNum.setText(artListBeans.get(0).getViewNum() + "");
                            tvSeeNumTwo.setText(artListBeans.get(1).getViewNum() + "");

                            // The "Flag" extra, 1 or 2, names the pinned card that was opened; a
                            // ListArtiCleDelEvent carrying that flag hides the same card in
                            // getDel.
                            rlOne.setOnClickListener(v -> {
                                int artId = artListBeans.get(0).getArtId();
                                intent.setClass(getContext(), ArticleDetailsActivity.class);
                                intent.putExtra("artId", artId);
                                intent.putExtra("Flag", 1);
                                startActivity(intent);

                                // One second after the details screen opens, the card's local
                                // count goes up by one, for example from 7 to 8, without asking
                                // the server.
                                new Handler().postDelayed(() -> {
                                    int viewNum = artListBeans.get(0).getViewNum();
                                    artListBeans.get(0).setViewNum(viewNum + 1);
                                    tvSeeNum.setText(artListBeans.get(0).getViewNum() + "");


                                }, 1000);

                            });
                            // The second card mirrors the first, with index 1, Flag 2 and its own
                            // view-count label.
                            rlTwo.setOnClickListener(v -> {
                                int artId = artListBeans.get(1).getArtId();
                                intent.setClass(getContext(), ArticleDetailsActivity.class);
                                intent.putExtra("artId", artId);
                                intent.putExtra("Flag", 2);
                                startActivity(intent);

                                new Handler().postDelayed(() -> {
                                    int viewNum = artListBeans.get(1).getViewNum();
                                    artListBeans.get(1).setViewNum(viewNum + 1);
                                    tvSeeNumTwo.setText(artListBeans.get(1).getViewNum() + "");


                                }, 1000);

                            });

                        } else if (artListBeans.size() == 1) {
                            rlOne.setVisibility(View.VISIBLE);
                            rlTwo.setVisibility(View.GONE);
                            Glide.with(getContext()).load(artListBeans.get(0).getCoverPic()).centerCrop().placeholder(R.mipmap.iv_home_defult).apply(requestOptions).into(ivOnein);
                            tvTitleOne.setText(artListBeans.get(0).getTitle());
                            tvNickNameOne.setText(artListBeans.get(0).getNickName());
                            ivAuthOne.setVisibility(artListBeans.get(0).getIdentityType().contains("1") ? View.VISIBLE : View.GONE);
                            tvAuthJobOne.setText(artListBeans.get(0).getJobName());
                            tvCommentNum.setText(artListBeans.get(0).getCommentNum() + "");
                            tvSeeNum.setText(artListBeans.get(0).getViewNum() + "");
                            // Rebinding the click on each load matters because the listener closes
                            // over this result's list, so a tap always opens the current pinned
                            // article.
                            rlOne.setOnClickListener(v -> {
                                int artId = artListBeans.get(0).getArtId();
                                intent.setClass(getContext(), ArticleDetailsActivity.class);
                                intent.putExtra("artId", artId);
                                intent.putExtra("Flag", 1);
                                startActivity(intent);

                                new Handler().postDelayed(() -> {
                                    int viewNum = artListBeans.get(0).getViewNum();
                                    artListBeans.get(0).setViewNum(viewNum + 1);
                                    tvSeeNum.setText(artListBeans.get(0).getViewNum() + "");


                                }, 1000);

                            });

                        } else {
                            rlOne.setVisibility(View.GONE);
                            rlTwo.setVisibility(View.GONE);
                        }

                        // Banner items are built in the same order as bannerList, so the position
                        // passed to the banner click indexes bannerList directly.
                        List<BannerDateBean> homeBannerBeans = new ArrayList<>();


                        for (int i = 0; i < bannerList.size(); i++) {
                            homeBannerBeans.add(new BannerDateBean(bannerList.get(i).getCover(), bannerList.get(i).getTitle(), bannerList.get(i).getType()));

                        }
                        // An empty banner list hides the banner and its style frame; otherwise the
                        // frame appears only under theme "1".
                        if(homeBannerBeans.size() == 0){
                            ivStyleBanner.setVisibility(View.GONE);
                            banner.setVisibility(View.GONE);
                        }else {
                            banner.setVisibility(View.VISIBLE);
                            if(theme.equals("1")){
                                ivStyleBanner.setVisibility(View.VISIBLE);
                            }else {
                                ivStyleBanner.setVisibility(View.GONE);
                            }
                        }

                        banner.setAdapter(new ImageTitleAdapter(homeBannerBeans));
                        // Types 1 to 3 open the web screen with a URL built by appending the id
                        // and token to a base address; type 2 also appends the title,
                        // percent-encoded by Uri.encode, so "A B" is sent as "A%20B". Type 4 opens
                        // the feature screen with the resource id.
                        banner.setOnBannerListener((data, position) -> {
                            String resourceId = bannerList.get(position).getResourceId();
                            int type = bannerList.get(position).getType();
                            String title1 = bannerList.get(position).getTitle();

                            token = spUtils.getString("token");
                            if (type == 1) {//活动
                                intent.setClass(getContext(), HomeToH5EverActivity.class);
                                String activityUrl = HttpApi.activity + "&id=" + resourceId + "&token=" + token;
                                intent.putExtra("url", activityUrl);
                            } else if (type == 2) {
                                intent.setClass(getContext(), HomeToH5EverActivity.class);
                                String exhibitorLink = HttpApi.sprdListDetial + "&id=" + resourceId + "&token=" + token + "&name=" + Uri.encode(title1);
                                intent.putExtra("url", exhibitorLink);
                            } else if (type == 3) {
                               intent.setClass(getContext(), HomeToH5EverActivity.class);
                                String navOnlineDetail = HttpApi.introduction + "&exhId=" + resourceId + "&token=" + token;
                                intent.putExtra("url", navOnlineDetail);
                            }else if(type == 4){
                                intent.setClass(getContext(), HomeBannerFeatureActivity.class);
                                intent.putExtra("id",resourceId);
                            }
                            startActivity(intent);


                        });

                    }

                    @Override
                    public void onError(Response<BaseEntity<HomeTopInfoModel.DataBean>> response) {
                        // The failure ends only the refresh animation; the empty view, the loading
                        // GIF and the header contents are left as they were.
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.finishRefresh();
                        }


                    }
                });
    }

    /**
     * The page is raised before the request so that request sends the next page number; if the
     * request fails, onError lowers it again.
     */
    private void loadMore() {
        pageIndex++;
        request();
    }

    /**
     * Sends the excluded ids, the page number as a string and the fixed page size. The callback
     * reads the shared pageIndex to decide between replacing and appending rows.
     */
    private void request() {

        map.put("excludeArtIds",artList);
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        OkGo.<BaseEntity<HomeChildrenRecommendModel.DataBeanX>>post(HttpApi.reArtList)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<HomeChildrenRecommendModel.DataBeanX>>(getContext()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseEntity<HomeChildrenRecommendModel.DataBeanX>> response) {

                        if (response.body() != null) {
                            dataBeanList = response.body().data.getData();

                            // Removing the header before adding it keeps exactly one copy
                            // attached, and setList replaces every row with page 1.
                            if (pageIndex == 1) {
                                homeChildrenRecommendAdapter.removeHeaderView(headView);
                                homeChildrenRecommendAdapter.addHeaderView(headView);
                                homeChildrenRecommendAdapter.setList(dataBeanList);

                                // A banner with items is shown. With no items it is hidden only
                                // when a cover video exists; otherwise the visibility set in
                                // requestTopInfo stays.
                                if(banner.getItemCount()>0){
                                    banner.setVisibility(View.VISIBLE);
                                }else {
                                    if(!TextUtils.isEmpty(coverVideo)){
                                        if(banner.getItemCount()>0){
                                            banner.setVisibility(View.VISIBLE);
                                        }else {
                                            banner.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {

                                // Later pages are appended behind the rows already shown.
                                homeChildrenRecommendAdapter.addData(dataBeanList);
                            }

                            // The adapter is given the theme after every page, so each batch of
                            // new rows is drawn with the same style.
                            homeChildrenRecommendAdapter.setIsStyle(theme);


                            // With no next page, a page 1 holding a single item just turns
                            // load-more off; any other last page shows the end footer through
                            // loadMoreEnd. When more pages remain, loadMoreComplete lets the next
                            // scroll to the bottom load again.
                            if (!response.body().data.isHasNextPage()) {
                                if (pageIndex == 1 && dataBeanList.size() == 1) {
                                    homeChildrenRecommendAdapter.getLoadMoreModule().setEnableLoadMore(false);
                                } else {
                                    homeChildrenRecommendAdapter.getLoadMoreModule().loadMoreEnd();
                                }

                            } else {
                                homeChildrenRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<BaseEntity<HomeChildrenRecommendModel.DataBeanX>> response) {
                        // A failed list request finishes the pull-to-refresh header; a failed
                        // later page is marked failed and its number given back for the retry.
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.finishRefresh();
                        }
                        // For example, if page 3 fails, pageIndex drops back to 2 so the retry
                        // asks for page 3 again. A failed page 1 needs no change because refresh
                        // set it to 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                            homeChildrenRecommendAdapter.getLoadMoreModule().loadMoreFail();
                        }

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_children_recommend;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void getPicPath(PicListBean bean) {
        if (getView() == null || !getView().isShown()) {
            return;//只有显示的页面打开图片
        }
        ArrayList<String> listPics = bean.listPics;
        List<LocalMedia> localMediaList = new ArrayList<>();
        for (int i = 0; i < listPics.size(); i++) {
            LocalMedia localMedia = LocalMediaUtils.of(listPics.get(i));
            localMediaList.add(localMedia);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("currentPostion", bean.postion);
        bundle.putStringArrayList("imageData", listPics);

        PhotoDialog photoDialog = new PhotoDialog();
        photoDialog.setArguments(bundle);
        photoDialog.show(getChildFragmentManager(), "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVisible(CoverEvent coverEvent) {
        eventVisible = coverEvent.isVisible;
        if(!eventVisible){
            if(theme.equals("1")){
                ivStyleOne.setVisibility(View.GONE);
                ivStyleTwo.setVisibility(View.GONE);
            }

        }

        if (eventVisible && mIsHasStarted) {
            player.resume();
        } else {
            player.pause();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        mIsHasStarted = true;
        if (eventVisible) {
            player.resume();
        } else {
            player.pause();
        }

    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        mIsHasStarted = false;
        if(theme.equals("1")){
            ivStyleOne.setVisibility(View.GONE);
            ivStyleTwo.setVisibility(View.GONE);

        }
        player.pause();
    }


    @Override
    public void onDestroy() {
        // Event delivery stops before the player is released; the null check covers the case where
        // no header, and therefore no player, was ever created.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (player == null) return;
        player.release();

    }

}
