/*
 * Collects a game or welfare feedback form and submits it as a work order: problem type, game,
 * small account, server, role, description, up to five screenshots and one video. The
 * enterCategory extra picks the problem-type list. Choosing a game loads its small accounts, and
 * choosing an account fills the server and role lists, so each picker depends on the one before
 * it. Submitting first validates the form, then compresses the images and uploads each one to OSS
 * in parallel, then uploads the video, and posts the request only after the last upload succeeds.
 * Fields such as submitDate, uploadedCount, uploadedImageUrls and videoUrl carry state between
 * these asynchronous steps, so submitDate is set before any upload and the others are reset for
 * each submission.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.quasanex.app.huov7.databinding.ActivityGameFeedbackFormBinding;
import com.quasanex.app.huov7.feedback.model.FeedbackProblemRequestBean;
import com.quasanex.app.huov7.feedback.model.FeedbackResultBean;
import com.quasanex.app.huov7.feedback.model.Feedback_grid_bean;
import com.quasanex.app.huov7.feedback.model.GameListBean;
import com.quasanex.app.huov7.feedback.model.Game_account_bean;
import com.quasanex.app.huov7.feedback.model.GetresultBean;
import com.quasanex.app.huov7.feedback.provider.ProblemItemTypeProvider;
import com.quasanex.app.huov7.feedback.view.ZzImageBoxNew;
import com.quasanex.app.huov7.game_activites.model.ApplySelectItemBean;
import com.quasanex.app.huov7.game_activites.view.ApplyRewardSelectPop;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.MediaResource;
import com.quasanex.app.huov7.ui.GameMediaResourceDetailActivity;
import com.quasanex.app.huov7.ui.dialog.PermissionTipCamraPhotoDialog;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.DateUtil;
import com.quasanex.app.huov7.util.FeedbackHintDialogUtil;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.permission.UsesPermission;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.rxvolley.LoadingDialogView;
import com.wu.media.ImagePicker;
import com.wu.media.media.entity.Media;
import com.wu.media.utils.GlideCacheUtil;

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

public class FeedbackProblemActivity extends ImmerseActivity { //含视频问题反馈页
    /**
     * Backing list of the adapter. It is filled once from problemTypes in initViews and holds the
     * same bean objects, so a status change on a problemTypes entry shows up in the list after a
     * refresh.
     */
    private Items items = new Items();
    private MultiTypeAdapter adapter;
    private List<Feedback_grid_bean> problemTypes = new ArrayList<>();
    /**
     * Read from the enterCategory extra in initViews. Values 3 and 4 select the problem-type list
     * and the page title, and the value is sent as the first field of the request.
     */
    private int category = 3;//反馈类型，游戏反馈等
    /**
     * -1 means no type has been chosen yet, and checkInput refuses to go on while it stays -1. A
     * click sets it to the bean id, which runs 1..6 for category 3 and 1..4 for category 4.
     */
    private int problemType = -1;//反馈问题类型
    private String description = "";//问题描述
    /**
     * Null until uploadFiles replaces it on each submission. Its entries are object paths
     * beginning "/workorder/android/images/", not full addresses.
     */
    private ArrayList<String> uploadedImageUrls;//上传阿里云成功后的oss地址
    private LoadingDialogView loadingDialog;
    private List<File> compressedFiles = new ArrayList<>();
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};//相册存储权限
    /**
     * Recomputed before each picker launch as 5 minus the images already in the box, so a box
     * holding 3 images leaves 2.
     */
    private int maxImageCount = 5;//单次反馈最多上传5张图，如有图片 选择后超出此数则不再继续选择
    ArrayList<String> selectedImagePaths = new ArrayList<>();//图片本地存储地址
    ArrayList<String> selectedImageNames = new ArrayList<>();//图片名称
    String videoPath = "";//视频本地存储地址
    String videoName = "";//视频名称
    private boolean gameSelected = false;
    private String gameId = "", gameName = "";
    private String smallAccountId = "";//反馈游戏的小号id
    private String serverName = "";//反馈游戏的区服名称
    private String roleName = "";//反馈游戏的角色名称
    private String roleId = "";//反馈游戏的角色id
    /**
     * Set in checkInput before any upload starts, in yyyy-MM-dd form, so every file of one
     * submission lands in the same date folder.
     */
    private String submitDate = "";//问题提交的日期，用来组装阿里云的文件地址

    /**
     * accountItems is filled by loadGameAccounts for the chosen game. serverItems and roleItems
     * are rebuilt whenever an account is picked and cleared whenever the game changes.
     */
    private ArrayList<ApplySelectItemBean> accountItems = new ArrayList<>();//小号选择框数据集
    private ArrayList<ApplySelectItemBean> serverItems = new ArrayList<>();//区服选择框数据集
    private ArrayList<ApplySelectItemBean> roleItems = new ArrayList<>();//角色 选择框数据集

    /**
     * Last response of loadGameAccounts, or null before any response arrives. showAccountPicker
     * searches its list by small account id.
     */
    private Game_account_bean accountInfo;//反馈游戏所属小号集合
    private ApplyRewardSelectPop accountPicker, serverPicker, rolePicker;//弹窗picker

    private ArrayList<Media> imageMedia;//初始化进入的本地图片实体
    private ArrayList<Media> videoMedia;//初始化进入的本地视频实体
    private ActivityGameFeedbackFormBinding binding;


    /**
     * Receives the results of both media pickers started from this page and stores the picked
     * paths and names for the later upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent carries no media, so the current selection stays as it is.
        if (data == null) return;
        // Image results are matched on request code 100, the code the image picker is started
        // with. Video results are matched on result code 19901026, the third argument given when
        // the video picker is started.
        if (requestCode == 100) {
            imageMedia = data.getParcelableArrayListExtra("select_result");
            ArrayList<String> paths = new ArrayList<>();
            // Names are cleared even when the result is empty, while paths are replaced only when
            // at least one image came back.
            selectedImageNames.clear();
            for (int i = 0; i < imageMedia.size(); i++) {
                paths.add(imageMedia.get(i).path);
                selectedImageNames.add(imageMedia.get(i).name);
            }
            if (paths.size() > 0) {
                selectedImagePaths.clear();
                selectedImagePaths.addAll(paths);
                Log.e(TAG, "feedback_pic00: " + paths.toString());
                // Each picked path is appended to the image box, which keeps the images it already
                // held. Scrolling to the box's size brings the newest image into view.
                for (int i = 0; i < selectedImagePaths.size(); i++) {
                    binding.imagebox.addImage(selectedImagePaths.get(i));
                }
                binding.imagebox.getLayoutManager().scrollToPosition(binding.imagebox.getAllImages().size());
            }
        } else if (resultCode == 19901026) {
            videoMedia = data.getParcelableArrayListExtra("select_result");
            // Only the first medium is used, since the video picker is started with maxNum(1).
            if (videoMedia != null && videoMedia.size() > 0) {
                GlideCacheUtil.intoItemImage(mContext, videoMedia.get(0), binding.ivVideoPic, null);
                binding.ivVideoType.setVisibility(View.VISIBLE);
                videoPath = videoMedia.get(0).path;
                videoName = videoMedia.get(0).name;
            }
        }
    }

    /**
     * The binding has to be inflated and set as content before initViews runs, because every view
     * access goes through it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameFeedbackFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    /**
     * Asks for storage access and, once it is granted, opens the image picker with the same cap as
     * pickImages. A denial is only reported, and no picker opens.
     */
    private void requestStoragePermission() {
        new UsesPermission(mActivity, permissions) {
            @Override
            protected void onPermissionsGranted(@NonNull ArrayList<String> data) {
                // 同意授权回调
                AddMobClickUtill.reportPermissionApplyResult("存储卡权限", true);
                if (binding.imagebox.getAllImages().size() >= 5) {
                    T.show(mContext, "最多添加5张截图");
                    return;
                }
                // Remaining slots out of five. For example, 4 images in the box allow one more
                // pick.
                maxImageCount = 5 - binding.imagebox.getAllImages().size();
                // 25 * 1024 * 1024 is 26,214,400 bytes per image. Mode 100 with request code 100
                // routes the result to the image branch of onActivityResult.
                ImagePicker.Builder build = new ImagePicker.Builder()
                        .maxNum(maxImageCount)
                        .maxImageSize(25 * 1024 * 1024)//设置选择图片的最大限制大小 选取大尺寸单位为25m
                        .selectMode(100);//设置选择图片模式
                build.builder().start(mActivity, 100, 100);
            }

            @Override
            protected void onDenied(@NonNull @NotNull ArrayList<String> data, @NonNull @NotNull ArrayList<String> notGranted, @NonNull @NotNull ArrayList<String> deniedPermissionNames) {
                AddMobClickUtill.reportPermissionApplyResult("存储卡权限", false);
                // 拒绝授权回调
            }

            @Override
            protected String getTipMessage(int requestCode, @NonNull ArrayList<String> deniedPermissionNames, boolean doNotAskAgain) {
                // 给用户的提示
                return "请求权限";

            }
        };
    }

    /**
     * 选择角色账号
     */
    private void showAccountPicker() {
        // The account list only exists for a chosen game, so without one the picker is refused
        // with a toast.
        if (gameSelected) {
            // accountItems is filled asynchronously by loadGameAccounts. Until its response
            // arrives, or when the game has no small accounts, a toast is shown and accountInfo is
            // never read.
            if (accountItems.size() == 0) {
                T.show(mContext, "您还未创建任何小号");
                return;
            }
            accountPicker = new ApplyRewardSelectPop(binding.tvAccountName, accountItems, bean -> {
                binding.tvAccountName.setText(bean.getName());
                smallAccountId = bean.getId();//选择哪个小号id就存这个小号id
                String tempName = bean.getName();
                serverItems.clear();
                roleItems.clear();
                // The server and role of a previously chosen account are dropped with its lists.
                serverName = roleName = roleId = "";
                binding.tvPlaceName.setText("选择区服");
                binding.tvPeopleName.setText("选择角色");
                // Rebuilds the server and role lists from the accountInfo entry whose small
                // account id matches the pick. Servers get an empty id because only their names
                // are sent. Roles keep role_id, which showRolePicker later stores in roleId.
                for (int i = 0; i < accountInfo.getList().size(); i++) {
                    if (bean.getId().equals(accountInfo.getList().get(i).getSmallAccountId())) {
                        for (int j = 0; j < accountInfo.getList().get(i).getServerList().size(); j++) {
                            ApplySelectItemBean item = new ApplySelectItemBean();
                            item.setId("");
                            item.setName(accountInfo.getList().get(i).getServerList().get(j));
                            serverItems.add(item);
                        }
                        for (int j = 0; j < accountInfo.getList().get(i).getRoleList().size(); j++) {
                            ApplySelectItemBean item = new ApplySelectItemBean();
                            item.setId(accountInfo.getList().get(i).getRoleList().get(j).getRole_id());
                            item.setName(accountInfo.getList().get(i).getRoleList().get(j).getRole());
                            roleItems.add(item);
                        }
                    }
                }
            });
            accountPicker.showPop();
        } else {
            T.show(mContext, "请先选择游戏");
        }
    }

    /**
     * Opens the game chooser. A pick marks a game as selected, resets everything that depends on
     * the game and starts loading that game's small accounts.
     */
    private void showGameSelectDialog() {
        SelectGameDialog selectGameDialog = new SelectGameDialog();
        selectGameDialog.show(mContext, new SelectGameDialog.GameSelectLisener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onGameSelected(GameListBean item) {
                Log.e(TAG, "选中的游戏信息03: " + item.toString());
                Log.e(TAG, "game_id_select01: " + item.getGameId());
                selectGameDialog.dismiss();
                gameSelected = true;
                // A suffix is shown in parentheses, so name "A" with suffix "B" reads "A(B)".
                // gameName stores only the bare name for the request.
                if (TextUtils.isEmpty(item.getGameNameSuffix())) {
                    binding.tvGameName.setText(item.getName());
                } else {
                    binding.tvGameName.setText(item.getName() + "(" + item.getGameNameSuffix() + ")");
                }
                gameId = item.getGameId();
                gameName = item.getName();
                // The small account, server and role of a previously chosen game are dropped.
                smallAccountId = serverName = roleName = roleId = "";
                serverItems.clear();
                roleItems.clear();
                binding.tvAccountName.setText("选择小号");
                binding.tvPlaceName.setText("选择区服");
                binding.tvPeopleName.setText("选择角色");
                // Runs asynchronously, and accountItems is replaced only when its response
                // arrives.
                loadGameAccounts(item.getGameId());
            }
        });
    }

    /**
     * 选择角色名称
     */
    private void showRolePicker() {
        // roleItems stays empty until an account is picked, or when the picked account has no
        // roles.
        if (roleItems.size() == 0) {
            T.show(mContext, "您还未创建任何角色");
            return;
        }
        rolePicker = new ApplyRewardSelectPop(binding.tvPeopleName, roleItems, bean -> {
            binding.tvPeopleName.setText(bean.getName());
            roleName = bean.getName();
            roleId = bean.getId();
        });
        rolePicker.showPop();
    }

    /**
     * 选择游戏区服
     */
    private void showServerPicker() {
        // serverItems stays empty until an account is picked, or when the picked account lists no
        // servers.
        if (serverItems.size() == 0) {
            T.show(mContext, "您还没有创建角色的区服");
            return;
        }
        serverPicker = new ApplyRewardSelectPop(binding.tvPlaceName, serverItems, bean -> {
            binding.tvPlaceName.setText(bean.getName());
            serverName = bean.getName();
        });
        serverPicker.showPop();
    }

    /**
     * Wires the whole form. category has to be read before loadProblemTypes, and loadProblemTypes
     * has to run before items copies the list.
     */
    private void initViews() {
        // Falls back to 3, the game-feedback list, when the extra is absent.
        category = getIntent().getIntExtra("enterCategory", 3);
        loadProblemTypes();
        binding.rlvProblemType.setLayoutManager(new MyLinearLayoutManager(mContext));
        binding.rlvProblemType.setItemAnimator(new RecyclerViewNoAnimator());
        // Copies the current bean references into the adapter list. Beans added to problemTypes
        // later would not appear.
        items.addAll(problemTypes);
        adapter = new MultiTypeAdapter(items);
        ProblemItemTypeProvider provider = new ProblemItemTypeProvider(mContext);
        adapter.register(Feedback_grid_bean.class, provider);
        binding.rlvProblemType.setAdapter(adapter);
        provider.setOnItemClickListener(new ProblemItemTypeProvider.OnItemClickListener() {
            @Override
            public void onItemClick(Feedback_grid_bean item) {
                // Keeps exactly one type selected: the clicked id gets true, all others get false,
                // and a full refresh redraws every row.
                for (Feedback_grid_bean data : problemTypes) {
                    if (item.getId() != data.getId()) {
                        data.setStatus(false);
                    } else {
                        data.setStatus(true);
                        problemType = item.getId();
                    }
                }
                L.log(TAG, "type = " + problemType);
                adapter.notifyDataSetChanged();
            }
        });
        binding.ivTitleLeft.setOnClickListener(v -> {
            finish();
        });
        binding.llSelectGame.setOnClickListener(v -> {
            showGameSelectDialog();
        });
        binding.tvAccountName.setOnClickListener(v -> {
            showAccountPicker();
        });
        binding.tvPlaceName.setOnClickListener(v -> {
            showServerPicker();
        });
        binding.tvPeopleName.setOnClickListener(v -> {
            showRolePicker();
        });
        binding.tvCommit.setOnClickListener(v -> {
            checkInput();
        });
        // Cannot be cancelled by the user. It is shown in startSubmit and dismissed on a result
        // with code 200, on a request failure, on a compression error or on an upload failure.
        loadingDialog = new LoadingDialogView(mContext);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle("正在提交");
        binding.imagebox.setOnImageClickListener(new ZzImageBoxNew.OnImageClickListener() {
            @Override
            public void onImageClick(int position, String path, ImageView imageView) {
                // The preview gets every image as type 1 together with the tapped position, so the
                // viewer opens on the image that was tapped.
                List<String> images = binding.imagebox.getAllImages();
                if (images.size() > 0) {
                    ArrayList<MediaResource> mediaList = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        mediaList.add(new MediaResource(images.get(i), 1));
                    }
                    GameMediaResourceDetailActivity.start(
                            mContext,
                            mediaList,
                            position, 2);

                }
            }

            @Override
            public void onDeleteClick(int position, String path) {
                // Removing an image shrinks the count that pickImages checks and that the upload
                // callback compares against.
                binding.imagebox.removeImage(position);

            }

            @Override
            public void onAddClick() {
                pickImages();
            }
        });
        binding.ivVideoPic.setOnClickListener(v -> {
            // 100 * 1024 * 1024 is 104,857,600 bytes. Only one video is allowed, and picking again
            // overwrites videoPath and videoName.
            ImagePicker.Builder build = new ImagePicker.Builder()
                    .maxNum(1)
                    .maxVideoSize(100 * 1024 * 1024)//设置选择视频的最大限制大小 选取大尺寸单位为100m
                    .selectMode(102);//设置选择视频模式
            build.builder().start(mActivity, 102, 19901026);
        });
    }

    /**
     * Builds the work-order request from the form fields and the stored OSS paths, and posts it.
     * The device model comes from Build.MODEL. It runs only after every upload has succeeded, or
     * directly when there is nothing to upload, in which case videoUrl is an empty string.
     */
    private void submitFeedback() {
        FeedbackProblemRequestBean requestBean = new FeedbackProblemRequestBean(category, problemType, android.os.Build.MODEL, "",
                description, gameId, gameName, smallAccountId,
                uploadedImageUrls, videoUrl, serverName, roleName, roleId);

        HttpParamsBuild params = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<FeedbackResultBean> httpCallback = new HttpCallbackDecode<FeedbackResultBean>(mContext, params.getAuthkey()) {
            @Override
            public void onDataSuccess(FeedbackResultBean data, String code, String msg) {
                // Only code "200" moves on. The completion dialog's click opens the detail page
                // for the returned work-order id and closes this form.
                if (code.equals("200")) {
                    loadingDialog.dismiss();
                    FeedbackProblemCompleteDialogUtil completeDialog = new FeedbackProblemCompleteDialogUtil();
                    completeDialog.show(mContext, view -> {
                        FeedbackProblemDetailActivity.start(mContext, data.getWorkOrderId(), 3);
                        setSubmitEnabled(true);
                        finish();
                    });
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                loadingDialog.dismiss();
                T.show(mContext, errMsg);
                setSubmitEnabled(true);
            }

            @Override
            public void onDataSuccess(FeedbackResultBean data) {
            }
        };
        httpCallback.setShowTs(true);
        httpCallback.setLoadingCancel(false);
        httpCallback.setShowLoading(false);
        // The body is the JSON of the request bean, and the authkey from the same params object is
        // handed to the callback for decoding the reply.
        RxVolley.post(AppApi.getUrl("workOrder/add"), params.getHttpParams(), httpCallback);
    }

    /**
     * Stays empty until the video upload succeeds. The upload callback uses this emptiness to tell
     * whether the video is still pending.
     */
    private String videoUrl = "";

    /**
     * Goes through the same uploadToOss path with type "video", so its success callback stores
     * videoUrl and then leads to submitFeedback.
     */
    private void uploadVideo() {
        uploadToOss(AppApi.getOssEndpoint(),
                "static-inc",
                "video",
                videoPath, videoName);
    }

    /**
     * Validates the form in a fixed order: problem type, then game, then a description that is
     * non-empty after trimming. The first failure shows a toast and stops. Small account, server
     * and role are optional.
     */
    private void checkInput() {
        submitDate = DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");

        if (problemType == -1) {
            T.show(mContext, "请选择反馈问题类型");
            return;
        }
        if (!gameSelected) {
            T.show(mContext, "请选择游戏");
            return;
        }
        description = binding.etFeedbackContent.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            T.show(mContext, "请填写问题描述");
            return;
        }
        // Confirming the hint dialog starts the upload chain, and cancelling it re-enables submit.
        FeedbackHintDialogUtil hintDialog = new FeedbackHintDialogUtil();
        hintDialog.show(mContext, new FeedbackHintDialogUtil.OnButtonListener() {
            @Override
            public void onConfirm() {
                startSubmit();
            }

            @Override
            public void cancel() {
                setSubmitEnabled(true);
            }
        });
    }

    /**
     * Shows the loading dialog and picks the upload path depending on whether the box holds
     * images.
     */
    private void startSubmit() {
        loadingDialog.show();
        // Images are compressed first because the uploads read the compressed files and not the
        // originals.
        if (binding.imagebox.getAllImages().size() > 0) {
            compressedFiles.clear();
            setSubmitEnabled(false);
            compressImages(binding.imagebox.getAllImages(), new OnLubanFinishListener() {
                @Override
                public void onFinish(List<File> files) {
                    uploadFiles(files);
                }

                @Override
                public void cancel() {
                    T.show(mContext, "图片过大，提交失败");
                    loadingDialog.dismiss();
                    setSubmitEnabled(true);
                }
            });
        } else {
            // With no images, an empty list sends uploadFiles straight to the video upload or to
            // submitFeedback.
            List<File> files = new ArrayList<>();
            uploadFiles(files);
        }
    }

    /**
     * Makes the status bar transparent with dark icons so it sits over the page's own header.
     */
    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }

    /**
     * Opens the image picker when storage access is already held. Otherwise it shows an
     * explanation dialog, and only its confirm button leads to the system request.
     */
    private void pickImages() {
        if (EasyPermissions.hasPermissions(mContext, permissions)) {
            // The box is capped at five images, so a full box only shows a toast.
            if (binding.imagebox.getAllImages().size() >= 5) {
                T.show(mContext, "最多添加5张截图");
                return;
            }
            maxImageCount = 5 - binding.imagebox.getAllImages().size();
            ImagePicker.Builder build = new ImagePicker.Builder()
                    .maxNum(maxImageCount)
                    .maxImageSize(25 * 1024 * 1024)//设置选择图片的最大限制大小  25m
                    .selectMode(100);//设置选择图片模式
            build.builder().start(mActivity, 100, 100);
        } else {
            PermissionTipCamraPhotoDialog aileDialog = new PermissionTipCamraPhotoDialog();
            aileDialog.show(mContext, new PermissionTipCamraPhotoDialog.ConfirmDialogListener() {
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

    /**
     * Entry point for other screens. enterCategory picks the problem-type list, with 3 for game
     * feedback and 4 for welfare.
     */
    public static void start3(Context mContext, int enterCategory) {
        Intent intent = new Intent(mContext, FeedbackProblemActivity.class);
        intent.putExtra("enterCategory", enterCategory);
        mContext.startActivity(intent);
    }

    /**
     * Toggles both the enabled and the clickable state of the submit button.
     */
    private void setSubmitEnabled(boolean enable) {
        binding.tvCommit.setEnabled(enable);
        binding.tvCommit.setClickable(enable);
    }

    /**
     * Fills problemTypes for the category with ids that start at 1. Any category other than 3 or 4
     * leaves the list empty and keeps the layout's title.
     */
    private void loadProblemTypes() {
        problemTypes.clear();
        if (category == 3) {
            binding.tvTitleName.setText("游戏反馈");
            problemTypes.add(new Feedback_grid_bean("支付问题", false, 1));
            problemTypes.add(new Feedback_grid_bean("游戏异常", false, 2));
            problemTypes.add(new Feedback_grid_bean("登陆问题", false, 3));
            problemTypes.add(new Feedback_grid_bean("道具遗失", false, 4));
            problemTypes.add(new Feedback_grid_bean("举报封禁", false, 5));
            problemTypes.add(new Feedback_grid_bean("其他游戏问题", false, 6));
        } else if (category == 4) {
            binding.tvTitleName.setText("游戏福利");
            problemTypes.add(new Feedback_grid_bean("礼包码无法兑换", false, 1));
            problemTypes.add(new Feedback_grid_bean("游戏货币返利未收到", false, 2));
            problemTypes.add(new Feedback_grid_bean("游戏线下道具返利未收到", false, 3));
            problemTypes.add(new Feedback_grid_bean("其他福利问题", false, 4));
        }
    }

    /**
     * Posts the game id to fetch its small accounts with their servers and roles. On success it
     * stores the whole response in accountInfo and rebuilds accountItems from it.
     */
    private void loadGameAccounts(String game_id) {
        GetresultBean bean = new GetresultBean(game_id);
        HttpParamsBuild param = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<Game_account_bean> httpCallback = new HttpCallbackDecode<Game_account_bean>(mContext, param.getAuthkey()) {
            @Override
            public void onDataSuccess(Game_account_bean data) {
                Log.e(TAG, "小号列表: " + data);
                accountInfo = data;
                accountItems.clear();
                // A null response or a null list leaves accountItems empty, so showAccountPicker
                // stops at its empty check.
                if (data != null && data.getList() != null) {
                    for (int i = 0; i < data.getList().size(); i++) {
                        // Concatenating with "" turns both values into strings. The id string is
                        // the key that showAccountPicker matches again later.
                        accountItems.add(new ApplySelectItemBean(data.getList().get(i).getSmallAccountId() + "", data.getList().get(i).getNickname() + ""));
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
            }
        };
        httpCallback.setShowTs(true);
        httpCallback.setLoadingCancel(false);
        httpCallback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("feedback/smallAccountServerRoleInfo"), param.getHttpParams(), httpCallback);
    }

    /**
     * Reports whether every image compressed, with the files in source order, or whether
     * compression failed.
     */
    interface OnLubanFinishListener {
        void onFinish(List<File> files);

        void cancel();
    }

    /**
     * Compresses each image with Luban in parallel and gathers the output by index. For example,
     * with three images finishing in the order 1, 2, 0, the list is [null, f1, null], then [null,
     * f1, f2], then [f0, f1, f2], and onFinish fires only after the third.
     */
    private void compressImages(List<String> images, OnLubanFinishListener listener) {
        // Works on a copy, so images added to or removed from the box while compression runs do
        // not change the loop.
        List<String> srcSource = (List<String>) ((ArrayList<String>) images).clone();
        List<File> resultSource = new ArrayList<>();
        // Pre-filled with nulls so each result can be set at its own index whatever order the
        // callbacks arrive in.
        for (int j = 0; j < srcSource.size(); j++) {
            resultSource.add(null);
        }
        // One-element arrays let the anonymous callbacks change a counter and read an index that
        // the language would otherwise require to be effectively final.
        final int[] done = {0};
        Log.d("lubanLog", "SIZE" + images.size());
        for (int i = 0; i < srcSource.size(); i++) {
            String path = srcSource.get(i);
            Log.d("lubanLog", "old／" + "第" + i + "个" + "图片的大小为：" + path.length() / 1024 + "KB");
            Log.d("lubanLog", "old/" + "第" + i + "个" + "图片的路径为：" + srcSource.get(i));
            final int[] FINAL_I = {i};
            Luban.Builder luban = Luban.with(mContext);
            luban.load(path);
            luban.setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    resultSource.set(FINAL_I[0], file);
                    done[0]++;
                    Log.d("lubanLog", "new/" + "第" + FINAL_I[0] + "个" + "图片的大小为：" + file.length() / 1024 + "KB");
                    Log.d("lubanLog", "new/" + "第" + FINAL_I[0] + "个" + "图片的路径为：" + resultSource.get(FINAL_I[0]).getAbsolutePath().toString());
                    Log.d("lubanLog", resultSource.size() + "///");
                    // Only the callback that brings the count up to the number of sources hands
                    // the list on.
                    if (done[0] == srcSource.size()) {
                        listener.onFinish(resultSource);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Any compression error calls cancel, which shows the oversize toast,
                    // dismisses loading and re-enables submit.
                    listener.cancel();
                }
            });
            luban.launch();
        }
    }

    /**
     * Starts the upload chain. Images are uploaded first, the video only after all images are
     * counted, then the request is submitted.
     */
    private void uploadFiles(List<File> imgs) {
        // A fresh list, count and video address on every submission, so nothing from an earlier
        // attempt is resent or counted.
        uploadedImageUrls = new ArrayList<>();
        uploadedCount = 0;
        videoUrl = "";
        // All image uploads start at once, and the video is not started here because uploadToOss
        // starts it after the last image is counted.
        if (imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                uploadToOss(AppApi.getOssEndpoint(),
                        "static-inc",
                        "images",
                        imgs.get(i).getPath(), imgs.get(i).getName());
            }
        } else {
            if (!TextUtils.isEmpty(videoPath)) {
                uploadVideo();
            } else {
                submitFeedback();
            }
        }
    }

    /**
     * Number of image uploads that succeeded in the current submission. It is reset in uploadFiles
     * and compared with the box size after each success.
     */
    private int uploadedCount = 0;

    /**
     * Uploads one local file asynchronously under workorder/android/<type>/<submitDate>/<name>. On
     * success it records the stored path and decides the next step of the chain. On failure it
     * ends the chain.
     */
    private void uploadToOss(String endpoint, String bucket, String type,
                             String local_path, String local_name) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", "");
        OSSClient oss = new OSSClient(AileApplication.getInstance(), endpoint, credentialProvider, AppApi.getOssConfig());
        //获取文件后缀
        String suffix = local_name.substring(local_name.lastIndexOf(".") + 1);
        //拼接上传阿里云的路径及名称（此处以MD5串区分名字，保证不会因上传的名称重复导致数据覆盖问题）
        UUID uuid = UUID.nameUUIDFromBytes((System.currentTimeMillis() + local_name).getBytes());
        String s2 = uuid.toString();
        // Only the last hyphen-separated group of the UUID is kept, which is 12 hex digits, so the
        // object name is those digits, a dot and the suffix.
        s2 = s2.substring(s2.lastIndexOf("-") + 1);
        String name = s2 + "." + suffix;
        // The object key has no leading slash. The path recorded on success is the same key with a
        // leading "/".
        PutObjectRequest put = new PutObjectRequest(bucket,
                "workorder/android/" + type + "/" + submitDate + "/" + name, local_path);
        put.setProgressCallback((request, currentSize, totalSize) -> Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize));
        // The call returns at once, and the outcome arrives on the callback below.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // The callbacks of parallel uploads may run at once, so counting and the choice of
                // the next step hold one lock.
                synchronized (FeedbackProblemActivity.this) {
                    //文件地址 最终标准的后缀是/workorder/android/images/yyyy-MM-dd/+name
                    if (type.equals("images")) {
                        // Only image uploads are counted. A video success sets videoUrl instead.
                        uploadedCount++;
                        uploadedImageUrls.add("/workorder/android/images/" + submitDate + "/" + name);
                    } else {
                        videoUrl = "/workorder/android/video/" + submitDate + "/" + name;
                    }
                    // Decides what follows each successful upload. Images go first. Only the callback
                    // that brings uploadedCount up to the number of images in the box moves on. Then
                    // the video is uploaded if one was picked. When the video's callback comes back
                    // here, videoUrl is set, so the feedback is submitted. With no images, the video's
                    // own callback leads straight to submitFeedback.
                    if (binding.imagebox.getAllImages().size() > 0) {
                        // Compares against the box's current image count, read at the moment each
                        // callback runs.
                        if (uploadedCount == binding.imagebox.getAllImages().size()) {
                            if (!TextUtils.isEmpty(videoPath)) {
                                if (TextUtils.isEmpty(videoUrl)) {
                                    //没有视频地址 就上传视频 上传阿里云
                                    uploadVideo();
                                } else {
                                    submitFeedback();
                                }
                            } else {
                                submitFeedback();
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(videoPath)) {
                            if (TextUtils.isEmpty(videoUrl)) {
                                //没有视频地址 就上传视频 上传阿里云
                                uploadVideo();
                            } else {
                                submitFeedback();
                            }
                        } else {
                            submitFeedback();
                        }
                    }
                }

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // A failed upload stops the chain: no further upload or submit follows this
                // callback. Submit is re-enabled, on the main thread, for a retry.
                loadingDialog.dismiss();
                // Button state is changed through runOnUiThread because this callback may arrive
                // off the main thread.
                runOnUiThread(() -> setSubmitEnabled(true));
            }
        });
    }
}
