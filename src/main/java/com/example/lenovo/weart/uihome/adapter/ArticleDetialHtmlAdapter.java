/*
 * Shows each list item, an HTML fragment string, in its own WebView and makes the images in it
 * open a full-screen preview. convert loads the HTML with JavaScript enabled and registers
 * MJavascriptInterface as window.imagelistener. When the page finishes, MyWebViewClient injects a
 * script that fits images to the width and sets text and background colours for the night mode,
 * then a second script that attaches a click handler to every img. A click calls openImage with
 * the image source, its index and all sources, which starts ArticleDetialPreViewActivity with the
 * article bean and position given earlier through setDate and setPostion.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.ArticleDetailModel;
import com.example.lenovo.weart.uihome.activity.ArticleDetialPreViewActivity;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.MyToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description:文章详情页面
 */

public class ArticleDetialHtmlAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Article and list position forwarded to the preview activity; they stay an empty bean and 0
     * until setDate and setPostion are called.
     */
    private ArticleDetailModel.DataBean dataBean = new ArticleDetailModel.DataBean();
    /**
     * One Intent is reused for every image click; each click rewrites all of the extras it sends.
     */
    private Intent intent = new Intent();
    private int position;

    public ArticleDetialHtmlAdapter() {
        super(R.layout.item_text_html);

    }

    @Override
    protected void convert(BaseViewHolder holder, String moduleType) {

        WebView webView = holder.findView(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        // Returning true only for ACTION_MOVE consumes drags inside the WebView while taps still
        // reach the page, so the injected img onclick handlers can fire.
        webView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);//点击留给图片
        // The name must match window.imagelistener, which the click script injected in
        // addImageClickListener calls.
        webView.addJavascriptInterface(new MJavascriptInterface(getContext()), "imagelistener");
        webView.setWebViewClient(new MyWebViewClient());

        // The item string is loaded as the whole HTML document of this WebView.
        webView.loadDataWithBaseURL(null, moduleType, "text/html", "UTF-8", null);
        webView.reload();


    }

    /*webview设置*/
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            LogUtils.e("==>url==>" + url);
            // Both branches cap every img at the page width with its height scaled to keep the
            // ratio, and set the first iframe to 200px. They differ only in body colours: white on
            // #121212 in night mode, black on white otherwise.
            if (isDarkMode())
                view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); "
                        + "for(var i=0;i<objs.length;i++){"
                        + "var img = objs[i];       "
                        + "img.style.maxWidth = '100%'; img.style.height = 'auto';"
                        + "}"
                        + "document.getElementsByTagName('body')[0].style.color='#FFFFFF';"
                        + "document.getElementsByTagName('body')[0].style.background='#121212';"
                        + "document.getElementsByTagName('iframe')[0].style.height='200px';"
                        + "})()");

            else
                view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); "
                        + "for(var i=0;i<objs.length;i++){"
                        + "var img = objs[i];       "
                        + "img.style.maxWidth = '100%'; img.style.height = 'auto';"
                        + "}"
                        + "document.getElementsByTagName('body')[0].style.color='#000000';"
                        + "document.getElementsByTagName('body')[0].style.background='#FFFFFF';"
                        + "document.getElementsByTagName('iframe')[0].style.height='200px';"
                        + "})()");

            //js实现图片点击功能
            addImageClickListener(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Records every img src into an array in document order, stores each element's index as
         * pos, and sets onclick to pass src, pos and the whole array to the Java bridge. For
         * example, with three images, tapping the second sends pos 1 and all three sources.
         */
        private void addImageClickListener(WebView webView) {
            //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是发响应的时候调用本地java接口方法
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    " var array=new Array();" +
                    "for(var j=0;j<objs.length;j++){" +
                    " array[j]=objs[j].src;" +
                    "}" +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{objs[i].pos=i;" +
                    "    objs[i].onclick=function()  " +
                    "    {  " +
                    "        window.imagelistener.openImage(this.src,this.pos,array);  " +
                    "    }  " +
                    "}" +
                    "})()"
            );

        }
    }

    /**
     * js通信接口
     */
    public class MJavascriptInterface {
        private Context context;

        public MJavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 图片查看
         *
         * @param img
         */
        @JavascriptInterface
        public void openImage(String img) {
            MyToastUtils.showCenter(img);
        }

        /**
         * Copies the JavaScript array into a List so it can be put into the intent as a
         * Serializable. showTypeModels is sent empty and H5 is set to true. currentPosition is the
         * tapped image's index within this page.
         */
        @JavascriptInterface
        public void openImage(String src, int pos, String[] array) {

            List<String> listPic = new ArrayList<>();
            for (int i = 0; i < array.length; i++) {
                listPic.add(array[i]);
            }

            intent.setClass(getContext(), ArticleDetialPreViewActivity.class);
            intent.putExtra("listPic", (Serializable) listPic);
            intent.putExtra("showTypeModels", new ArrayList<String>());
            intent.putExtra("dataBean", dataBean);
            intent.putExtra("H5", true);
            intent.putExtra("currentPosition", pos);
            intent.putExtra("position", position);
            ActivityUtils.startActivity(intent);

        }

    }

    /**
     * Stores the article sent with every preview intent; it must be set before any image is
     * tapped.
     */
    public void setDate(ArticleDetailModel.DataBean dataBean) {
        this.dataBean = dataBean;

    }

    public void setPostion(int po) {
        position = po;

    }

    /**
     * Same night-mode test as in the other adapters: the masked uiMode must equal
     * UI_MODE_NIGHT_YES.
     */
    private boolean isDarkMode() {
        int mode = getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
