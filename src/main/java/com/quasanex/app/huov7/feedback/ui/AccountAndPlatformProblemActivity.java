/*
 * Collects a feedback work order of one of two categories: account appeals or platform problems.
 * The launching intent picks the category, and the category decides which problem types are
 * listed. The user picks a type, writes a description, gives a phone number and may attach up to
 * five screenshots. Submitting validates those fields, asks for confirmation, compresses every
 * screenshot with Luban and uploads each compressed file asynchronously to an OSS bucket. The work
 * order is posted only when the upload success count equals the number of images in the box. The
 * asynchronous steps share the fields requestDate, uploadedImageUrls, uploadedCount and
 * loadingDialog.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quasanex.app.huov7.base.AileApplication;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.databinding.ActivityGameAccountFormBinding;
import com.quasanex.app.huov7.feedback.model.FeedbackProblemRequestBean;
import com.quasanex.app.huov7.feedback.model.FeedbackResultBean;
import com.quasanex.app.huov7.feedback.model.Feedback_grid_bean;
import com.quasanex.app.huov7.feedback.provider.ProblemItemTypeProvider;
import com.quasanex.app.huov7.feedback.view.ZzImageBoxNew;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.MediaResource;
import com.quasanex.app.huov7.ui.GameMediaResourceDetailActivity;
import com.quasanex.app.huov7.ui.dialog.PermissionTipCamraPhotoDialog;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.DateUtil;
import com.quasanex.app.huov7.util.FeedbackHintDialogUtil;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.permission.UsesPermission;
import com.game.sdk.db.impl.UserLoginInfodao;
import com.game.sdk.domain.UserInfo;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.rxvolley.LoadingDialogView;
import com.wu.media.ImagePicker;
import com.wu.media.media.entity.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * mContext, mActivity and TAG are used below without being declared here, so they come from
 * ImmerseActivity.
 */
public class AccountAndPlatformProblemActivity extends ImmerseActivity {

    private ActivityGameAccountFormBinding binding;
    private Items items = new Items();
    private MultiTypeAdapter adapter;
    /**
     * Holds the same bean objects that initViews copies into items. Changing a bean's status here
     * is therefore what the list shows after notifyDataSetChanged.
     */
    private List<Feedback_grid_bean> problemTypes = new ArrayList<>();
    private int category = 1;//反馈类别 1账号申诉 2平台问题
    /**
     * -1 means no type is chosen yet, and validateAndConfirm refuses to go on while it stays -1. A
     * tap on a list row sets it to that row's id, 1 to 5 for category 1 or 1 to 6 for category 2.
     */
    private int problemType = -1;//反馈问题类型
    /**
     * phone and description are filled from the trimmed inputs only by validateAndConfirm, and
     * submitWorkOrder sends them.
     */
    private String phone = "";
    private String description = "";

    private List<File> compressedFiles = new ArrayList<>();
    /**
     * openImagePicker checks this single storage permission before it opens the picker, and
     * requestPermissionAndPick requests it.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Holds the free slots, recomputed just before each picker launch as 5 minus the images
     * already in the box. For example, 3 images in the box give a limit of 2.
     */
    private int maxImageCount = 5;

    /**
     * Index i of imagePaths and imageNames refers to the same media of the latest pick. The upload
     * takes the compressed files of the image box instead.
     */
    ArrayList<String> imagePaths = new ArrayList<>();//上传截图的本地路径
    ArrayList<String> imageNames = new ArrayList<>();
    /**
     * Created in initViews and shown by uploadAndSubmit. The success path of submitWorkOrder
     * dismisses it, and so does every failure path.
     */
    private LoadingDialogView loadingDialog;

    /**
     * None of the six extra fields is assigned in this class, so each goes into the request bean
     * as an empty string.
     */
    private String extraInfo1 = "";
    private String extraInfo2 = "";
    private String extraInfo3 = "";
    private String extraInfo4 = "";
    private String extraInfo5 = "";
    private String extraInfo6 = "";

    /**
     * Gets one object path per successful upload, in the order the uploads finish rather than the
     * order of the box. uploadImages replaces it at the start of each submit.
     */
    private ArrayList<String> uploadedImageUrls;
    /**
     * Set as "yyyy-MM-dd" at the start of validateAndConfirm, even when validation then fails. It
     * names the dated folder both in the OSS key and in the path sent to the server.
     */
    private String requestDate = "";
    private ArrayList<Media> selectedMedia;
    /**
     * Counts successful OSS uploads. submitWorkOrder runs when this count equals the number of
     * images in the box.
     */
    private int uploadedCount = 0;

    /**
     * enterCategory is read back by initViews with a default of 1. A value other than 1 or 2
     * leaves the problem list empty and the title unchanged.
     */
    public static void start2(Context context, int enterCategory) {
        Intent intent = new Intent(context, AccountAndPlatformProblemActivity.class);
        intent.putExtra("enterCategory", enterCategory);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }

    /**
     * Handles the picker result. imagePaths and imageNames are rebuilt from the latest pick only,
     * while each picked path is appended to the image box. The box therefore keeps the images from
     * earlier picks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 matches the picker launch. A result with no data changes nothing.
        if (data != null && requestCode == 100) {
            selectedMedia = data.getParcelableArrayListExtra("select_result");
            ArrayList<String> imagePathSelect = new ArrayList<>();
            imageNames.clear();
            for(int i=0; i<selectedMedia.size(); i++){
                imagePathSelect.add(selectedMedia.get(i).path);
                imageNames.add(selectedMedia.get(i).name);
            }
            if (imagePathSelect.size() > 0) {
                imagePaths.clear();
                imagePaths.addAll(imagePathSelect);
                Log.e(TAG, "feedback_pic00: " + imagePathSelect.toString());
                for (int i = 0; i < imagePaths.size(); i++) {
                    binding.imagebox.addImage(imagePaths.get(i));
                }
                // Scrolls to the index equal to the image count, the end of the box, so the newly
                // added images come into view.
                binding.imagebox.getLayoutManager().scrollToPosition(binding.imagebox.getAllImages().size());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initViews, because initViews reads every view through it.
        binding = ActivityGameAccountFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
    }

    /**
     * With permission granted, this enforces the five-image limit and opens the picker for the
     * free slots only. Without it, an explanation dialog is shown first. Its confirm button goes
     * through requestPermissionAndPick, which repeats the same check and launch. Its cancel button
     * does nothing.
     */
    private void openImagePicker() {

        if (EasyPermissions.hasPermissions(mContext, permissions)) {//判断有无权限
            // 已经申请过权限
            if (binding.imagebox.getAllImages().size() >= 5) {
                T.show(mContext, "最多添加5张截图");
                return;
            }
            //开启图片选择
            maxImageCount = 5 - binding.imagebox.getAllImages().size();
            // Each image may be at most 25 * 1024 * 1024 = 26,214,400 bytes. Both numbers passed
            // to start are 100, the request code that onActivityResult accepts.
            new ImagePicker
                    .Builder()
                    .maxNum(maxImageCount)
                    .maxImageSize(25 * 1024 * 1024)
                    .selectMode(100)
                    .builder()
                    .start(mActivity, 100, 100);
        } else {
            new PermissionTipCamraPhotoDialog().show(mContext,new PermissionTipCamraPhotoDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    requestPermissionAndPick();
                }

                @Override
                public void cancel() {

                }

            });
        }
    }

    /**
     * Checks run in this order, and the first one that fails shows a toast and returns: problem
     * type, then a non-empty description, then a phone of at least 11 characters. The phone check
     * is on length only, so "1380013" (7 characters) is rejected and any 11-character text passes.
     * Only after the confirm dialog does uploadAndSubmit run. Cancelling that dialog re-enables
     * the submit button.
     */
    private void validateAndConfirm() {
        requestDate = DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        if (problemType == -1) {
            T.show(mContext, "请选择反馈问题类型");
            return;
        } else {
            description = binding.etFeedbackContent.getText().toString().trim();
            if (TextUtils.isEmpty(description)) {
                T.show(mContext, "请填写问题描述");
                return;
            } else {
                phone = binding.etMobile.getText().toString().trim();
                if (phone.length() < 11) {
                    T.show(mContext, "请填写您的正确手机号");
                    return;
                } else {

                    new FeedbackHintDialogUtil().show(mContext, new FeedbackHintDialogUtil.OnButtonListener() {
                        @Override
                        public void onConfirm() {
                            uploadAndSubmit();
                        }

                        @Override
                        public void cancel() {
                            setSubmitEnabled(true);
                        }
                    });

                }
            }
        }
    }

    /**
     * The loading dialog goes up first and stays until a success, a failure or a compression error
     * dismisses it. With images in the box, the button is disabled and all images are compressed
     * before any upload starts. A compression error shows a toast, dismisses the dialog and
     * re-enables the button. With no images, uploadImages gets an empty list and goes straight to
     * submitWorkOrder.
     */
    private void uploadAndSubmit() {

        loadingDialog.show();

        if (binding.imagebox.getAllImages().size() > 0) {
            compressedFiles.clear();
            setSubmitEnabled(false);

            compressImages(binding.imagebox.getAllImages(), new OnLubanFinishListener() {
                @Override
                public void onFinish(List<File> list) {
                    uploadImages(list);
                }

                @Override
                public void cancel() {
                    T.show(mContext, "图片过大，提交失败");
                    loadingDialog.dismiss();
                    setSubmitEnabled(true);
                }
            });
        } else {
            uploadImages(new ArrayList<>());
        }
    }

    /**
     * Rebuilds the problem list for the current category and sets the title. Every entry starts
     * unselected with ids counting from 1, so the same id means a different problem in each
     * category. The server tells them apart by the category sent with it.
     */
    private void loadProblemItems() {
        problemTypes.clear();
        if (category == 1) {
            //账号申诉
            binding.tvTitleName.setText("账号申诉");
            problemTypes.add(new Feedback_grid_bean("账号绑定换绑问题", false, 1));
            problemTypes.add(new Feedback_grid_bean("账号找回", false, 2));
            problemTypes.add(new Feedback_grid_bean("实名认证", false, 3));
            problemTypes.add(new Feedback_grid_bean("账号状态申诉", false, 4));

            problemTypes.add(new Feedback_grid_bean("其他账号问题", false, 5));
        } else if (category == 2) {
            //平台问题
            binding.tvTitleName.setText("平台问题");
            problemTypes.add(new Feedback_grid_bean("平台币充值", false, 1));
            problemTypes.add(new Feedback_grid_bean("平台活动", false, 2));
            problemTypes.add(new Feedback_grid_bean("平台建议", false, 3));
            problemTypes.add(new Feedback_grid_bean("客服投诉", false, 4));

            problemTypes.add(new Feedback_grid_bean("恶意营销", false, 5));
            problemTypes.add(new Feedback_grid_bean("其他", false, 6));
        }
    }

    /**
     * Same limit check and picker launch as in openImagePicker, run once the system grants the
     * permission. Grant and denial are both reported through AddMobClickUtill. A denial does
     * nothing more.
     */
    private void requestPermissionAndPick(){
        new UsesPermission(mActivity,permissions){
            @Override
            protected void onPermissionsGranted(@NonNull ArrayList<String> arrayList) {
                AddMobClickUtill.reportPermissionApplyResult("存储卡权限",true);
                if (binding.imagebox.getAllImages().size() >= 5) {
                    T.show(mContext, "最多添加5张截图");
                    return;
                }
                //开启图片选择
                maxImageCount = 5 - binding.imagebox.getAllImages().size();
                new ImagePicker
                        .Builder()
                        .maxNum(maxImageCount)
                        .maxImageSize(25 * 1024 * 1024)
                        .selectMode(100)
                        .builder()
                        .start(mActivity, 100, 100);
            }

            @Override
            protected void onDenied(@NonNull @NotNull ArrayList<String> arrayList, @NonNull @NotNull ArrayList<String> arrayList1, @NonNull @NotNull ArrayList<String> arrayList2) {
                AddMobClickUtill.reportPermissionApplyResult("存储卡权限",false);
            }

            @Override
            protected String getTipMessage(int i, @NonNull ArrayList<String> arrayList, boolean b) {
                return "请求权限";
            }
        };
    }

    /**
     * category must be read before loadProblemItems, and loadProblemItems must fill problemTypes
     * before items.addAll copies it into the adapter.
     */
    private void initViews() {
        category = getIntent().getIntExtra("enterCategory", 1);//反馈类别 1账号申诉 2平台问题

        loadProblemItems();

        binding.rlvProblemType.setLayoutManager(new MyLinearLayoutManager(mContext));
        binding.rlvProblemType.setItemAnimator(new RecyclerViewNoAnimator());
        items.addAll(problemTypes);
        adapter = new MultiTypeAdapter(items);
        ProblemItemTypeProvider problemItemTypeProvider = new ProblemItemTypeProvider(mContext);
        adapter.register(Feedback_grid_bean.class, problemItemTypeProvider);
        binding.rlvProblemType.setAdapter(adapter);

        // Prefills the phone field with the first saved login whose username passes
        // CommonUtil.isMobileNumber. With no such login the field is set to an empty string.
        List<UserInfo> users = UserLoginInfodao.getInstance(mContext).getUserLoginInfo();
        String tempUserName = "";
        for (int i = 0; i < users.size(); i++) {
            if (CommonUtil.isMobileNumber(users.get(i).username)) {
                tempUserName = users.get(i).username;
                break;
            }
        }
        binding.etMobile.setText(tempUserName);

        problemItemTypeProvider.setOnItemClickListener(new ProblemItemTypeProvider.OnItemClickListener() {
            @Override
            public void onItemClick(Feedback_grid_bean bean) {
                // Matching by id selects exactly the tapped row and clears every other row. The
                // whole list is then refreshed so that only one row shows as selected.
                for (Feedback_grid_bean grid_bean : problemTypes) {
                    if (bean.getId() == grid_bean.getId()) {
                        grid_bean.setStatus(true);
                        problemType = bean.getId();
                    } else {
                        grid_bean.setStatus(false);
                    }
                }
                L.log(TAG, "type = " + problemType);
                adapter.notifyDataSetChanged();
            }
        });

        binding.ivTitleLeft.setOnClickListener((v)->finish());
        binding.tvCommit.setOnClickListener((v)->{
            validateAndConfirm();
        });

        // Not cancelable, so the dialog cannot be closed while compression, uploads or the post
        // are still running.
        loadingDialog = new LoadingDialogView(mContext);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle("正在提交");

        binding.imagebox.setOnImageClickListener(new ZzImageBoxNew.OnImageClickListener() {
            @Override
            public void onImageClick(int position, String currentUrl, ImageView imageView) {
                //预览需要的是List<MediaResource>
                List<String> imageList = binding.imagebox.getAllImages();
                if (imageList.size() > 0) {
                    ArrayList<MediaResource> mediaResources = new ArrayList<>();
                    for (int i = 0; i < imageList.size(); i++) {
                        MediaResource mediaResource = new MediaResource(imageList.get(i), 1);
                        mediaResources.add(mediaResource);
                    }
                    GameMediaResourceDetailActivity.start(mContext, mediaResources, position, 2);
                }
            }

            @Override
            public void onDeleteClick(int position, String currentUrl) {

                // Removes the image only from the box. The box's image count is what the upload
                // count is compared against.
                binding.imagebox.removeImage(position);
            }

            @Override
            public void onAddClick() {
                //上传反馈申请截取图片
                openImagePicker();
            }
        });
    }

    /**
     * Serialises the request bean, holding the category, the chosen type, Build.MODEL, phone,
     * description and the uploaded object paths, to JSON and posts it to "workOrder/add".
     * HttpParamsBuild supplies both the posted params and the auth key that the decode callback is
     * built with. Only status "200" leads on: it dismisses the loading dialog and shows the
     * completion dialog, whose button opens the detail screen for the returned work order id and
     * closes this activity. A failure dismisses the dialog, shows the server message and
     * re-enables submit.
     */
    private void submitWorkOrder(){

        FeedbackProblemRequestBean bean = new FeedbackProblemRequestBean(category,problemType, Build.MODEL,phone,description,extraInfo1,extraInfo2,extraInfo3,
                uploadedImageUrls,"",extraInfo4,extraInfo5,extraInfo6);

        HttpParamsBuild paramsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));

        HttpCallbackDecode<FeedbackResultBean> httpCallbackDecode = new HttpCallbackDecode<FeedbackResultBean>(mContext, paramsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(FeedbackResultBean data) {

            }

            @Override
            public void onDataSuccess(FeedbackResultBean data, String status, String message) {
                if (status.equals("200")) {
                    loadingDialog.dismiss();
                    FeedbackProblemCompleteDialogUtil.OnClickListener onButtonListener = new FeedbackProblemCompleteDialogUtil.OnClickListener() {
                        @Override
                        public void onClick(View confirmButton) {
                            FeedbackProblemDetailActivity.start(mContext, data.getWorkOrderId(), 3);
                            setSubmitEnabled(true);
                            finish();
                        }
                    };
                    new FeedbackProblemCompleteDialogUtil().show(mContext, onButtonListener);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                super.onFailure(errorCode, message);
                loadingDialog.dismiss();
                T.show(mContext, message);
                setSubmitEnabled(true);
            }

        };
        httpCallbackDecode.setShowTs(true);
        httpCallbackDecode.setLoadingCancel(false);
        // The callback's own loading display is turned off. The loadingDialog shown since
        // uploadAndSubmit already covers this request.
        httpCallbackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("workOrder/add"), paramsBuild.getHttpParams(), httpCallbackDecode);


    }

    /**
     * compressImages reports through this interface. onFinish is called once, with every
     * compressed file in box order. cancel is called from the onError of each image that fails.
     */
    interface OnLubanFinishListener {
        void onFinish(List<File> list);

        void cancel();
    }

    /**
     * Sets both enabled and clickable, so that repeated taps cannot start a second submit while
     * one is running.
     */
    private void setSubmitEnabled(boolean isEnabled) {
        binding.tvCommit.setEnabled(isEnabled);
        binding.tvCommit.setClickable(isEnabled);
    }

    /**
     * paths must be an ArrayList, because it is cast before the clone. The copy keeps the indexes
     * fixed if the box changes during compression. files is padded with nulls so that each result
     * can be put back at its own index. For example, with 3 images finishing in the order 2, 0, 1,
     * the third success finds done at 3 and passes the files on in the order 0, 1, 2.
     */
    private void compressImages(List<String> paths, OnLubanFinishListener listener) {
        final List<String> photos = (List<String>) ((ArrayList) paths).clone();
        final List<File> files = new ArrayList<>();
        for (int j = 0; j < photos.size(); j++) {
            files.add(null);
        }
        // A one-element array, so that the anonymous callbacks can increment a shared counter
        // captured from this effectively final local.
        final int[] done = {0};
        Log.d("lubanLog", "SIZE" + paths.size());
        for (int i = 0; i < photos.size(); i++) {
            String path = photos.get(i);
            Log.d("lubanLog", "old／第" + i + "个图片的大小为：" + new File(path).length() / 1024 + "KB");
            Log.d("lubanLog", "old/第" + i + "个图片的路径为：" + photos.get(i));
            final int index = i;
            Luban.Builder builder = Luban.with(mContext);
            builder.load(photos.get(index));
            builder.setCompressListener(new OnCompressListener() {//设置回调
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {

                    files.set(index, file);
                    done[0]++;
                    Log.d("lubanLog", "new/第" + index + "个图片的大小为：" + file.length() / 1024 + "KB");
                    Log.d("lubanLog", "new/第" + index + "个图片的路径为：" + files.get(index).getAbsolutePath().toString());
                    Log.d("lubanLog", files.size() + "///");
                    if (done[0] == photos.size()) {
                        //图片压缩完成
                        listener.onFinish(files);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    listener.cancel();
                }
            });
            // Every image gets its own Luban compression, and they may finish in any order.
            builder.launch();
        }
    }


    /**
     * 上传图片
     *
     * @param files
     */
    private void uploadImages(List<File> files) {

        // A fresh list and count for each submit, filled by the upload callbacks.
        uploadedImageUrls = new ArrayList<>();
        uploadedCount = 0;

        // An empty list submits at once with an empty URL list. Otherwise one upload starts per
        // file, and the last success callback submits.
        if (files.size() > 0) {

            for (int i = 0; i < files.size(); i++) {
                // Starts one upload per compressed file, under the file's own path and name.
                uploadToOss(AppApi.getOssEndpoint(), "static-inc", files.get(i).getPath(), files.get(i).getName());
            }
        } else {
            submitWorkOrder();
        }
    }

    /**
     * Creates a new OSSClient on the application context for every upload. The object gets a new
     * name: the last group of a name-based UUID built from the current time and the original name,
     * followed by the original extension.
     */
    private void uploadToOss(String endpoint, String bucket, final String localFilePath, String name) {
        String ACCESS_ID = "YOUR_ACCESS_KEY_ID";
        String secret = "YOUR_ACCESS_KEY_SECRET";
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ACCESS_ID, secret, "");
        final OSSClient ossClient = new OSSClient(AileApplication.getInstance(), endpoint, credentialProvider, AppApi.getOssConfig());
        //上传自定义的oss路径
        String fileSuffix = name.substring(name.lastIndexOf(".")+1);
        // nameUUIDFromBytes gives the same UUID for the same bytes. The part after the last '-' is
        // its final 12-hex-digit group.
        UUID uuid = UUID.nameUUIDFromBytes((System.currentTimeMillis()+name).getBytes());
        String uuidStr = uuid.toString();
        uuidStr = uuidStr.substring(uuidStr.lastIndexOf("-")+1);
        name = uuidStr + "." + fileSuffix;

        final String objectName = name;

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket ,"workorder/android/images/"+requestDate+"/"+ objectName, localFilePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> {
            Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
        });

        // The put runs asynchronously. The result arrives only through this callback, and each
        // callback handles one file.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                // The callbacks of parallel uploads may run at once, so counting and the check
                // hold one lock. The work order is posted only after as many successes as there
                // are images in the box.
                synchronized (AccountAndPlatformProblemActivity.this) {
                    uploadedCount ++;
                    uploadedImageUrls.add("/workorder/android/images/"+requestDate+"/"+objectName);
                    if (uploadedCount == binding.imagebox.getAllImages().size()) {
                        submitWorkOrder();
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }

                // A failed upload dismisses the loading dialog and re-enables submit, on the main
                // thread. Nothing is submitted for that attempt.
                loadingDialog.dismiss();
                runOnUiThread(() -> setSubmitEnabled(true));
            }
        });

    }

}
