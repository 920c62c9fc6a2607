/*
 * Second step of a project report. It checks the contact name and phone, merges them with every
 * extra the first step passed, and posts the whole set as one JSON object to projectReport. On
 * status 1 it closes the first step's screen and then itself, so the user returns past both steps.
 * The server's message is shown either way.
 */
package com.example.lenovo.weart.uimine.project.add;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseKeybordActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目报备第二步: the contact for the project; submits it with what the first step passed.
 */
public class ProjectReportTwoActivity extends BaseKeybordActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * One Gson instance writes the request and reads the reply.
     */
    private final Gson gson = new Gson();

    @Override
    protected int initLayout() {
        return R.layout.activity_add_project_report_two;
    }

    @Override
    protected void initView() {
        tvTitle.setText("项目报备");
        ivCancel.setOnClickListener(v -> finish());
        tvSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        String contact = etContact.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // The contact is checked before the phone, so only the first missing field is reported.
        // Both are only tested for being empty after trimming; the phone's format is not checked.
        if (TextUtils.isEmpty(contact)) {
            MyToastUtils.showCenter("请填写联系人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            MyToastUtils.showCenter("请填写联系电话");
            return;
        }
        Map<String, String> report = new HashMap<>();
        // Each first-step extra is copied as text with String.valueOf, so an int 3 becomes "3" and
        // a null value becomes "null". With no extras, only the contact and phone are sent.
        Bundle first = getIntent().getExtras();
        if (first != null) {
            for (String key : first.keySet()) {
                report.put(key, String.valueOf(first.get(key)));
            }
        }
        // These are put last, so they replace any same-named values from the first step.
        report.put("contact", contact);
        report.put("phone", phone);
        OkGo.<String>post(HttpApi.projectReport).upJson(gson.toJson(report)).execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel result = gson.fromJson(response.body(), BaseModel.class);
                MyToastUtils.showCenter(result.msg);
                if (result.status == 1) {
                    // The first step's screen is closed before this one finishes, so neither stays
                    // on the back stack.
                    ActivityUtils.finishActivity(ProjectReportFirstActivity.class);
                    finish();
                }
            }
        });
    }
}
