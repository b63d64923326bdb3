/*
 * Collects an app feedback report: the user picks one problem type from a fixed grid, writes a
 * description, confirms a phone number prefilled from stored logins, and may attach up to five
 * screenshots from an image picker. Clicking commit runs validateAndConfirm, then a confirmation
 * dialog, then uploadImagesThenSubmit, which compresses every attached image with Luban before
 * submitFeedback posts the form and files to the feedback/add endpoint. problemTypeId, mobile and
 * content are filled by the grid click and by validation, and submitFeedback reads them later, so
 * a submission has to pass through validation first. On success it opens the feedback detail
 * screen and finishes the host activity; on the failure paths it dismisses the loading dialog and
 * re-enables the commit button.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.feedback.model.Feedback_grid_bean;
import com.quasanex.app.huov7.feedback.model.Feedback_update;
import com.quasanex.app.huov7.feedback.model.Feedback_update_result;
import com.quasanex.app.huov7.feedback.provider.FeedBackGirdViewAdapter;
import com.quasanex.app.huov7.feedback.view.ZzImageBoxNew;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.MediaResource;
import com.quasanex.app.huov7.ui.GameMediaResourceDetailActivity;
import com.quasanex.app.huov7.ui.dialog.PermissionTipCamraPhotoDialog;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.FeedbackHintDialogUtil;
import com.quasanex.permission.UsesPermission;
import com.game.sdk.db.impl.UserLoginInfodao;
import com.game.sdk.domain.UserInfo;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.rxvolley.LoadingDialogView;
import com.wu.media.ImagePicker;
import com.wu.media.media.entity.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * APP问题反馈
 */
public class Feedback_app_fragment extends Fragment implements View.OnClickListener{

    TabGridView gridView;
    FeedBackGirdViewAdapter gridAdapter;
    ZzImageBoxNew imageBox;
    EditText mobileInput;
    EditText contentInput;
    TextView commitButton;
    /**
     * Non-cancelable dialog shown while compressing and submitting; only the compression and
     * network callbacks dismiss it.
     */
    private LoadingDialogView loadingDialog;
    /**
     * Last picker result; it is read only inside onActivityResult.
     */
    private ArrayList<Media> selectedMedia;
    /**
     * Fixed list rebuilt by initProblemTypes; its status flags tell the adapter which cell to
     * highlight, and after a click exactly one flag is true.
     */
    List<Feedback_grid_bean> problemTypes = new ArrayList<>();
    //选择的图片路径
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Cleared before compression and logged in submitFeedback; the files actually sent come from
     * the compression callback, not from this list.
     */
    private List<File> compressedFiles = new ArrayList<>();
    /**
     * -1 means no type chosen yet; validateAndConfirm blocks submission until a grid click stores
     * a real id.
     */
    private int problemTypeId = -1;
    /**
     * Trimmed copies of the inputs, taken during validation and read by submitFeedback.
     */
    private String mobile = "";
    private String content = "";

    /**
     * Storage read permission, checked before opening the picker and requested through
     * UsesPermission when missing.
     */
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Recomputed before each picker launch as 5 minus the images already in the box, e.g. 3
     * attached gives a limit of 2.
     */
    private int maxImageCount = 5;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the value passed to ImagePicker start; a result without data
        // leaves the image box untouched.
        if (data != null && requestCode == 100) {
            selectedMedia = data.getParcelableArrayListExtra("select_result");
            List<String> picTusijosAdd = new ArrayList<>();
            for (int i = 0; i < selectedMedia.size(); i++) {
                picTusijosAdd.add(selectedMedia.get(i).path);
            }
            // Only a non-empty selection replaces imagePaths, and each new path is then passed to
            // imageBox.addImage.
            if (picTusijosAdd.size() > 0) {
                imagePaths.clear();
                imagePaths.addAll(picTusijosAdd);
                Log.e("Feedback_app_fragment", "feedback_pic00: " + picTusijosAdd.toString());
                for (int i = 0; i < imagePaths.size(); i++) {
                    imageBox.addImage(imagePaths.get(i));
                }
                //让列表定位到最后一个
                imageBox.getLayoutManager().scrollToPosition(imageBox.getAllImages().size());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The commit button is the only view registered with this listener in onViewCreated.
        if (view.getId() == commitButton.getId()) {
            validateAndConfirm();
        }
    }

    /**
     * The ids given here are what submitFeedback sends as the problem type; every entry starts
     * unselected.
     */
    private void initProblemTypes(){
        problemTypes.clear();
        problemTypes.add(new Feedback_grid_bean("平台币充值", false, 12));
        problemTypes.add(new Feedback_grid_bean("平台活动", false, 13));
        problemTypes.add(new Feedback_grid_bean("平台建议", false, 14));
        problemTypes.add(new Feedback_grid_bean("客服投诉", false, 15));
        problemTypes.add(new Feedback_grid_bean("恶意营销", false, 16));
        problemTypes.add(new Feedback_grid_bean("其他", false, 17));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_feedback, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = view.findViewById(R.id.gv_list);
        imageBox = view.findViewById(R.id.imagebox);
        mobileInput = view.findViewById(R.id.et_mobile);
        //拿到用户名
        List<UserInfo> userInfos = UserLoginInfodao.getInstance(getContext()).getUserLoginInfo();
        String mo = "";
        // Prefills the first stored username that passes CommonUtil.isMobileNumber; with none, the
        // field stays empty and the user must type a number of at least 11 characters.
        for (int i = 0; i < userInfos.size(); i++) {
            if (CommonUtil.isMobileNumber(userInfos.get(i).username)){
                mo = userInfos.get(i).username;
                break;
            }
        }
        mobileInput.setText(mo);
        contentInput = view.findViewById(R.id.et_feedback_content);
        commitButton = view.findViewById(com.adxyz11.xyzapp.R.id.tv_commit);
        commitButton.setOnClickListener(this);
        loadingDialog = new LoadingDialogView(getContext());
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle("正在提交");
        initProblemTypes();
        gridAdapter = new FeedBackGirdViewAdapter(getContext(), problemTypes, new FeedBackGirdViewAdapter.ItemClickLisener() {
            @Override
            public void onItemClick(int position) {
                // Stores the tapped id and marks only that item selected, then redraws the grid;
                // e.g. tapping position 2 sets problemTypeId to 14.
                problemTypeId = problemTypes.get(position).getId();
                for (int i = 0; i < problemTypes.size(); i++) {
                    if (i==position){
                        problemTypes.get(position).setStatus(true);
                    }else {
                        problemTypes.get(i).setStatus(false);
                    }
                }
                gridAdapter.notifyDataSetChanged();
            }
        });
        gridView.setAdapter(gridAdapter);
        imageBox.setOnImageClickListener(new ZzImageBoxNew.OnImageClickListener() {
            @Override
            public void onImageClick(int pos, String imageUrl, ImageView iv) {
                // Opens a viewer over all current images starting at the tapped position; nothing
                // happens when the box is empty.
                List<String> picTusijosAdd = imageBox.getAllImages();
                if (picTusijosAdd.size() <= 0)
                    return;
                ArrayList<MediaResource> lstMediaResources = new ArrayList<>();
                for (int i = 0; i < picTusijosAdd.size(); i++) {
                    lstMediaResources.add(new MediaResource(picTusijosAdd.get(i), 1));
                }
                GameMediaResourceDetailActivity.start(getContext(), lstMediaResources, pos, 2);
            }

            @Override
            public void onDeleteClick(int pos, String uri) {
                imageBox.removeImage(pos);
            }

            @Override
            public void onAddClick() {
                // With permission, the picker is limited to the slots left out of five, and a full
                // box shows a toast instead; without it, a tip dialog appears and
                // requestStoragePermission runs only on confirm.
                boolean perm = EasyPermissions.hasPermissions(getContext(), permissions);
                if (perm){
                    if (imageBox.getAllImages().size() >= 5) {
                        com.liang530.log.T.show(getContext(), "最多添加5张截图");
                    }else {
                        maxImageCount = 5 - imageBox.getAllImages().size();
                        // The result returns through onActivityResult with request code 100;
                        // single images are capped at 1024*1024*25 bytes, 25 MB.
                        new ImagePicker.Builder()
                                .maxNum(maxImageCount)
                                .maxImageSize(1024 * 1024 * 25)
                                .selectMode(100)
                                .builder()
                                .start(getActivity(), 100, 100);
                    }
                }else {
                    //调起权限提示对话框
                    new PermissionTipCamraPhotoDialog().show(getContext(), new PermissionTipCamraPhotoDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            requestStoragePermission();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }

        });

    }

    /**
     * Reports grant or denial through AddMobClickUtill and, on grant, repeats the same slot check
     * and picker launch as onAddClick. getContext() is cast to Activity, so the fragment must be
     * attached to an Activity.
     */
    private void requestStoragePermission() {
        new UsesPermission((Activity) getContext(), permissions) {
            @Override
            protected void onPermissionsGranted(@NonNull ArrayList<String> arrayList) {
                AddMobClickUtill.reportPermissionApplyResult("存储卡权限", true);
                if (imageBox.getAllImages().size() >= 5) {
                    com.liang530.log.T.show(Feedback_app_fragment.this.getContext(), "最多添加5张截图");
                }else {
                    maxImageCount = 5 - imageBox.getAllImages().size();
                    new ImagePicker.Builder()
                            .maxNum(maxImageCount)
                            .maxImageSize(1024 * 1024 * 25)
                            .selectMode(100)
                            .builder()
                            .start(Feedback_app_fragment.this.getActivity(), 100, 100);
                }
            }

            @Override
            protected void onDenied(@NonNull @NotNull ArrayList<String> permissionsList, @NonNull @NotNull ArrayList<String> rejecPermissionsList, @NonNull @NotNull ArrayList<String> rejecPermissionNoAskList) {
                AddMobClickUtill.reportPermissionApplyResult("存储卡权限", false);
            }

            @Override
            protected String getTipMessage(int requestCode, @NonNull ArrayList<String> rejecPermissionNoAskList, boolean isNeverAsk) {
                return "请求权限";
            }
        };
    }

    /**
     * 合法性验证
     */
    private void validateAndConfirm() {
        // Checks run in the order type, description, phone, and the first failure shows a toast
        // and returns. The phone check only needs 11 or more characters after trimming, so
        // "1380013800" (10 characters) fails.
        if (problemTypeId == -1) {
            Toast.makeText(getContext(), "请选择反馈问题类型", Toast.LENGTH_SHORT).show();
            return;
        }
        content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "请填写问题描述", Toast.LENGTH_SHORT).show();
            return;
        }
        mobile = mobileInput.getText().toString().trim();
        if (mobile.length() < 11) {
            Toast.makeText(getContext(), "请填写您的正确手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        //提示对话框
        FeedbackHintDialogUtil feedbackHintDialogUtil = new FeedbackHintDialogUtil();
        // Submission starts only from the dialog's confirm; cancel re-enables the commit button.
        feedbackHintDialogUtil.show(getContext(), new FeedbackHintDialogUtil.OnButtonListener() {
            @Override
            public void onConfirm() {
                uploadImagesThenSubmit();
            }

            @Override
            public void cancel() {
                setCommitEnabled(true);
            }
        });


    }


    /**
     * 压缩图片，等待所有图片都压缩完毕，提交反馈
     */
    private void uploadImagesThenSubmit() {
        // With attachments, the loading dialog appears and commit is disabled before compression
        // so the button can't be pressed again meanwhile. With none, submitFeedback runs at once
        // with an empty list and no loading dialog is shown here.
        if (imageBox.getAllImages().size() > 0) {
            compressedFiles.clear();
            loadingDialog.show();
            setCommitEnabled(false);
            compressImages(imageBox.getAllImages(), new OnLubanFinishListener() {
                @Override
                public void onImagesCompressed(List<File> files) {
                    // Files arrive in the same order as imageBox.getAllImages, with every image
                    // compressed.
                    submitFeedback(files);
                }

                @Override
                public void cancel() {
                    loadingDialog.dismiss();
                    setCommitEnabled(true);
                    Toast.makeText(getContext(), "图片过大，提交失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            //没有图片直接提交
            submitFeedback(new ArrayList<File>());
        }
    }

    /**
     * Toggles enabled and clickable together so the button neither looks nor acts pressable while
     * a submission is running.
     */
    private void setCommitEnabled(boolean enabled) {
        commitButton.setEnabled(enabled);
        commitButton.setClickable(enabled);
    }


    private void submitFeedback(final List<File> fileList) {
        // The constant 2, the selected type id, device model, phone and description are passed in
        // that order and serialized to JSON; HttpParamsBuild also supplies the authkey that the
        // callback uses to decode the response.
        Feedback_update feedback_update = new Feedback_update(
                2,problemTypeId,Build.MODEL,mobile,content,"","","","","","");
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(feedback_update));
        Log.e("Feedback_app_fragment", "commit: " + compressedFiles.toString());
        //拼接图片
        if (fileList.size() > 0) {
            // Every file goes under the same key "image[]", so the server receives them as one
            // array; with no files only the JSON parameters are posted.
            for (int i = 0; i < fileList.size(); i++) {
                Log.e("Feedback_app_fragment", "commit: " + fileList.toString());
                httpParamsBuild.getHttpParams().put("image[]", fileList.get(i));
            }
        }
        HttpCallbackDecode<Feedback_update_result> callback = new HttpCallbackDecode<Feedback_update_result>(getContext(), httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(Feedback_update_result data) {
                // Status 1 opens FeedbackDetailActivity with the returned feedback id and finishes
                // the host activity; any other status keeps the form open so the user can retry.
                if (data.getStatus() == 1) {
                    loadingDialog.dismiss();
                    Toast.makeText(Feedback_app_fragment.this.getContext(), "提交成功", Toast.LENGTH_SHORT).show();
                    FeedbackDetailActivity.start(Feedback_app_fragment.this.getContext(), data.getFeedbackId());
                    Feedback_app_fragment.this.getActivity().finish();
                } else {
                    loadingDialog.dismiss();
                    setCommitEnabled(true);
                    Toast.makeText(Feedback_app_fragment.this.getContext(), "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String t, String errmsg) {
                super.onFailure(t, errmsg);
                loadingDialog.dismiss();
                setCommitEnabled(true);
                Toast.makeText(Feedback_app_fragment.this.getContext(), errmsg, Toast.LENGTH_SHORT).show();
            }
        };
        // The callback's own loading indicator is turned off; this fragment's loadingDialog is
        // shown and dismissed instead.
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("feedback/add"), httpParamsBuild.getHttpParams(), callback);
    }


    //压缩完成callback
    public interface OnLubanFinishListener {
        void onImagesCompressed(List<File> files);

        void cancel();
    }

    /**
     * 压缩图片
     *
     * @param images   要压缩的图片url
     * @param callback 成功回调
     */
    private void compressImages(final List<String> images, OnLubanFinishListener callback) {
        // Works on a copy so the count and indexes stay fixed while compression runs
        // asynchronously; the cast requires the given list to be an ArrayList.
        final List<String> oldImages = (List<String>) ((ArrayList<String>) images).clone();
        // Pre-filled with nulls so each result can be set at its own index whatever order
        // compressions finish in, e.g. three images finishing 2, 0, 1 still give files for 0, 1, 2
        // in order.
        final List<File> newImages = new ArrayList<>();
        for (int j = 0; j < oldImages.size(); j++) {
            newImages.add(null);
        }
        // One-element array so the anonymous listeners can increment a shared counter.
        final int[] done = {0};
        Log.d("lubanLog", "SIZE" + images.size());
        for (int i = 0; i < oldImages.size(); i++) {
            final int index = i;
            Log.d("lubanLog", "old／" + "第" + i + "个图片的大小为：" + oldImages.get(i).length() / 1024 + "KB");
            Log.d("lubanLog", "old/" + "第" + i + "个图片的路径为：" + oldImages.get(i));
            Luban.with(getContext())
                    .load(oldImages.get(i))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Each success stores exactly one file at its source index. The callback
                            // fires when the success count equals the input count.
                            newImages.set(index, file);
                            done[0]++;
                            Log.d("lubanLog", "new/" + "第" + index + "个图片的大小为：" + file.length() / 1024 + "KB");
                            Log.d("lubanLog", "new/" + "第" + index + "个图片的路径为：" + newImages.get(index).getAbsolutePath().toString());
                            Log.d("lubanLog", newImages.size() + "///");
                            if (done[0] == oldImages.size()) {
                                callback.onImagesCompressed(newImages);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure of any single image reports cancel, which makes the caller
                            // abort the submission.
                            callback.cancel();
                        }
                    }).launch();
        }

    }
}
