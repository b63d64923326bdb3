/*
 * Builds and submits a game feedback report. The user picks a feedback type from a grid and a
 * game, then one of their sub-accounts, a server and a role, writes a description and a phone
 * number, and may attach up to five screenshots. Picking a game calls loadGameAccounts, whose
 * reply fills gameAccountBean and accountItems; picking an account then builds serverItems and
 * roleItems from that reply, so the pickers depend on being used in that order. On commit,
 * checkInput validates the form and, after a confirmation dialog, submitFeedback compresses any
 * images and posts the fields and files to feedback/add. A separate video picker and test button
 * upload one chosen video straight to an OSS bucket.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quasanex.app.huov7.base.AileApplication;
import com.quasanex.app.huov7.feedback.model.Feedback_grid_bean;
import com.quasanex.app.huov7.feedback.model.Feedback_update;
import com.quasanex.app.huov7.feedback.model.Feedback_update_result;
import com.quasanex.app.huov7.feedback.model.GameListBean;
import com.quasanex.app.huov7.feedback.model.Game_account_bean;
import com.quasanex.app.huov7.feedback.model.GetresultBean;
import com.quasanex.app.huov7.feedback.provider.FeedBackGirdViewAdapter;
import com.quasanex.app.huov7.feedback.view.ZzImageBoxNew;
import com.quasanex.app.huov7.game_activites.model.ApplySelectItemBean;
import com.quasanex.app.huov7.game_activites.view.ApplyRewardSelectPop;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.MediaResource;
import com.quasanex.app.huov7.ui.GameMediaResourceDetailActivity;
import com.quasanex.app.huov7.ui.dialog.PermissionTipCamraPhotoDialog;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.FeedbackHintDialogUtil;
import com.quasanex.permission.UsesPermission;
import com.game.sdk.SdkConstant;
import com.game.sdk.db.impl.UserLoginInfodao;
import com.game.sdk.domain.UserInfo;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.T;
import com.liang530.rxvolley.LoadingDialogView;
import com.wu.media.ImagePicker;
import com.wu.media.media.entity.Media;
import com.wu.media.utils.GlideCacheUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as its own click listener for the game, account, role and place rows and the commit button;
 * onClick dispatches on the view id.
 */
public class Feedback_game_fragment extends Fragment implements View.OnClickListener {
    TabGridView gridView;
    ZzImageBoxNew imageBox;

    LinearLayout ll_select_game, ll_select_peple, ll_select_place, ll_select_account;
    TextView tv_game_name, tv_game_sub_name, tv_account_name, tv_place_name, tv_people_name;
    ImageView iv_video;
    EditText et_mobile, et_feedback_content;
    TextView tv_commit;
    TextView tv_test;
    FeedBackGirdViewAdapter gridAdapter;

    /**
     * Backing list for the feedback-type grid, filled by initFeedbackTypes and shared with
     * gridAdapter. After a tap exactly one bean has status true.
     */
    List<Feedback_grid_bean> feedbackTypes = new ArrayList<>();

    /**
     * Media returned by the image picker, which is launched with request code 100; only their
     * paths are used.
     */
    private ArrayList<Media> selectedImages;
    /**
     * Media returned by the video picker; only the first entry is read, matching the picker's
     * maxNum(1).
     */
    private ArrayList<Media> selectedVideos;
    /**
     * Whole reply of the last loadGameAccounts call, read when an account is picked. accountItems
     * is only non-empty when this reply and its list were non-null, so the account pop can index
     * into it.
     */
    Game_account_bean gameAccountBean;

    private ApplyRewardSelectPop placePop;

    private ApplyRewardSelectPop peoplePop;

    /**
     * 选择账号
     */
    private ApplyRewardSelectPop accountPop;


    /**
     * Sub-accounts of the current game as (small account id, nickname) pairs; an empty list makes
     * the account row show a toast instead of a pop.
     */
    private ArrayList<ApplySelectItemBean> accountItems = new ArrayList<>();
    /**
     * Server names of the picked account, with empty ids because only the name is stored.
     */
    private ArrayList<ApplySelectItemBean> serverItems = new ArrayList<>();
    /**
     * Role names of the picked account; both role and place rows refuse to open while this is
     * empty.
     */
    private ArrayList<ApplySelectItemBean> roleItems = new ArrayList<>();

    /**
     * Set by choosing a game in the dialog or by passing a game to the constructor; gates the
     * account picker and submission.
     */
    boolean isSelect_game;
    /**
     * Empty until a game is supplied; it is the id sent both to the account lookup and in the
     * report.
     */
    private String game_id = "";

    private String game_sub_name = "";

    private String game_name = "";
    /**
     * Set when an account is picked. These four strings keep their last picked values; choosing a
     * new account clears the server and role lists but not qufu or juese.
     */
    private String kf_id = "";
    private String kf_name = "";
    private String qufu = "";
    private String juese = "";

    /**
     * -1 means no type chosen and makes checkInput reject the form; otherwise it holds the id of
     * the tapped grid bean (1 to 11 or 17).
     */
    private int feedbackType = -1;
    /**
     * phone and content are read and trimmed by checkInput just before submitting, so they always
     * reflect the fields at commit time.
     */
    private String phone = "";
    private String content = "";

    private LoadingDialogView loadingDialog;
    /**
     * Cleared before each compression run and logged at submit; the files actually sent come from
     * the list handed to the compression callback.
     */
    private List<File> compressedFiles = new ArrayList<>();
    /**
     * Checked before opening the image picker and requested through UsesPermission when missing.
     */
    String[] requiredPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Local path and display name of the chosen video; the path is the uploaded file and the name
     * becomes the end of the OSS object key.
     */
    String videoPath = "";
    String videoName = "";


    /**
     * Android re-creates fragments through the public no-argument constructor; used that way the
     * game fields keep their empty defaults and the user has to pick a game.
     */
    public Feedback_game_fragment() {
    }

    /**
     * Prefills the game; onViewCreated shows it and loads its accounts only when both id and name
     * are non-empty.
     */
    public Feedback_game_fragment(String game_id, String game_name, String game_sub_name) {
        this.game_id = game_id;
        this.game_name = game_name;
        this.game_sub_name = game_sub_name;
    }

    /**
     * Replaced on each image result with just the newly picked paths; imageBox itself keeps the
     * earlier images and grows.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Built in onViewCreated, so uploadToOss can only run after the view exists; shown during an
     * OSS upload and cancelled on success or failure.
     */
    AlertDialog uploadDialog;

    /**
     * Handles both pickers. Images are matched by request code 100 and appended to the box; the
     * video is matched by result code 19901026, the value the video picker is started with in
     * onViewCreated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent nothing changes.
        if (data != null) {
            if (requestCode == 100) {
                selectedImages = data.getParcelableArrayListExtra(
                        "select_result");
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < selectedImages.size(); i++) {
                    paths.add(selectedImages.get(i).path);
                }
                // An empty selection leaves imagePaths and the box untouched.
                if (paths.size() > 0) {
                    // Each path is appended with addImage, so earlier screenshots stay; the
                    // five-image cap is kept by the picker's maxNum, set from the remaining room
                    // before launch.
                    imagePaths.clear();
                    imagePaths.addAll(paths);
                    Log.e("Feedback_game_fragment", "feedback_pic00: " + paths.toString());
                    for (int i = 0; i < imagePaths.size(); i++) {
                        imageBox.addImage(imagePaths.get(i));
                    }

                    // Scrolls to the position equal to the image count so the end of the list,
                    // where the new images landed, is in view.
                    imageBox.getLayoutManager().scrollToPosition(imageBox.getAllImages().size());
                }
            } else if (resultCode == 19901026) {
                // 选择视频的结果
                selectedVideos = data.getParcelableArrayListExtra(
                        "select_result");
                // Shows a thumbnail of the picked video in iv_video before its path and name are
                // stored for upload.
                GlideCacheUtil.intoItemImage(getContext(), selectedVideos.get(0), iv_video, null);
                videoPath = selectedVideos.get(0).path;
                videoName = selectedVideos.get(0).name;

            }

        }


    }

    /**
     * Each branch is an independent if on the clicked view id, so exactly one branch matches any
     * click.
     */
    @Override
    public void onClick(View v) {


        //选择游戏
        if (v.getId() == ll_select_game.getId()) {
            // On a choice the dialog closes, the game name and optional suffix are shown, and the
            // account lookup is reloaded for the new game id.
            SelectGameDialog dialog = new SelectGameDialog();
            dialog.show(getContext(), new SelectGameDialog.GameSelectLisener() {
                @Override
                public void onGameSelected(GameListBean item) {
                    Log.e("Feedback_game_fragment", "选中的游戏信息03: " + item.toString());
                    Log.e("Feedback_game_fragment", "game_id_select01: " + item.getGameId());
                    dialog.dismiss();
                    isSelect_game = true;
                    tv_game_name.setText(item.getName() + "");
                    // An empty suffix hides the sub-name view entirely rather than showing blank
                    // text.
                    if(TextUtils.isEmpty(item.getGameNameSuffix())){
                        tv_game_sub_name.setVisibility(View.GONE);
                    }else {
                        tv_game_sub_name.setVisibility(View.VISIBLE);
                        tv_game_sub_name.setText(item.getGameNameSuffix());
                    }
                    game_id = item.getGameId();
                    game_name = item.getName();
                    // The lookup is asynchronous; until its reply arrives, the account row still
                    // uses the previous accountItems.
                    loadGameAccounts(item.getGameId());
                }
            });
        }
        // Needs a chosen game and at least one sub-account; otherwise a toast explains which is
        // missing.
        if (v.getId() == ll_select_account.getId()) {
            if (isSelect_game) {
                if (accountItems.size() == 0) {
                    Toast.makeText(getContext(), "您还未创建任何小号", Toast.LENGTH_SHORT).show();
                } else {
                    // Picking an account stores its id and name and rebuilds the server and role
                    // lists from the gameAccountBean entry with the same small account id.
                    // Example: an entry with servers S1 and S2 and one role R gives two
                    // serverItems and one roleItem.
                    accountPop = new ApplyRewardSelectPop(tv_account_name, accountItems, new ApplyRewardSelectPop.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(@NotNull ApplySelectItemBean item) {
                            tv_account_name.setText(item.getName());
                            kf_id = item.getId();
                            kf_name = item.getName();
                            // Cleared first so the lists describe only the newly picked account,
                            // not a union with the previous one.
                            serverItems.clear();
                            roleItems.clear();
                            for (int i = 0; i < gameAccountBean.getList().size(); i++) {
                                if (item.getId().equals(gameAccountBean.getList().get(i).getSmallAccountId())) {
                                    for (int j = 0; j < gameAccountBean.getList().get(i).getServerList().size(); j++) {
                                        ApplySelectItemBean applySelectItemBean = new ApplySelectItemBean();
                                        applySelectItemBean.setId("");
                                        applySelectItemBean.setName(gameAccountBean.getList().get(i).getServerList().get(j));
                                        serverItems.add(applySelectItemBean);
                                    }

                                    for (int j = 0; j < gameAccountBean.getList().get(i).getRoleList().size(); j++) {
                                        ApplySelectItemBean roleItem = new ApplySelectItemBean();
                                        roleItem.setId("");
                                        roleItem.setName(gameAccountBean.getList().get(i).getRoleList().get(j).getRole());
                                        roleItems.add(roleItem);

                                    }


                                }
                            }

                        }
                    });
                    accountPop.showPop();
                }
            } else {
                Toast.makeText(getContext(), "请先选择游戏", Toast.LENGTH_SHORT).show();
            }
        }


        // Only opens once an account with at least one role has been picked; the chosen role name
        // goes into juese.
        if (v.getId() == ll_select_peple.getId()) {
            if (roleItems.size() == 0) {
                Toast.makeText(getContext(), "您还未创建任何小号", Toast.LENGTH_SHORT).show();
            } else {
                peoplePop = new ApplyRewardSelectPop(tv_people_name, roleItems, new ApplyRewardSelectPop.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(@NotNull ApplySelectItemBean item) {
                        tv_people_name.setText(item.getName());
                        juese = item.getName();
                    }
                });
                peoplePop.showPop();
            }
        }
        // Lists serverItems, the servers of the picked account; the chosen name goes into qufu.
        if (v.getId() == ll_select_place.getId()) {
            if (roleItems.size() == 0) {
                Toast.makeText(getContext(), "您还没有创建角色的区服", Toast.LENGTH_SHORT).show();
            } else {
                placePop = new ApplyRewardSelectPop(tv_place_name, serverItems, new ApplyRewardSelectPop.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(@NotNull ApplySelectItemBean item) {
                        tv_place_name.setText(item.getName());
                        qufu = item.getName();
                    }
                });
                placePop.showPop();
            }

        }
        // Submission starts with validation; nothing is sent from here directly.
        if (v.getId() == tv_commit.getId()) {
            //点击提交按钮
            checkInput();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(com.quasanex.app.huov7.R.layout.fragment_game_feedback, container, false);
    }

    /**
     * Binds the views, wires every listener, fills the feedback types and prefills game and phone;
     * everything that reads the views depends on this running first.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = view.findViewById(com.quasanex.app.huov7.R.id.gv_list);
        imageBox = view.findViewById(com.quasanex.app.huov7.R.id.imagebox);
        ll_select_game = view.findViewById(com.quasanex.app.huov7.R.id.ll_select_game);
        tv_game_name = view.findViewById(com.adxyz11.xyzapp.R.id.tv_game_name);
        tv_game_sub_name = view.findViewById(com.adxyz11.xyzapp.R.id.tv_game_sub_name);
        tv_account_name = view.findViewById(com.quasanex.app.huov7.R.id.tv_account_name);
        tv_place_name = view.findViewById(com.quasanex.app.huov7.R.id.tv_place_name);
        tv_people_name = view.findViewById(com.quasanex.app.huov7.R.id.tv_people_name);
        ll_select_peple = view.findViewById(com.quasanex.app.huov7.R.id.ll_select_peple);
        ll_select_account = view.findViewById(com.quasanex.app.huov7.R.id.ll_select_account);
        ll_select_place = view.findViewById(com.quasanex.app.huov7.R.id.ll_select_place);
        et_mobile = view.findViewById(com.quasanex.app.huov7.R.id.et_mobile);
        et_feedback_content = view.findViewById(com.quasanex.app.huov7.R.id.et_feedback_content);
        tv_commit = view.findViewById(com.adxyz11.xyzapp.R.id.tv_commit);
        uploadDialog = new AlertDialog.Builder(getContext())
                .setMessage("上传中。。。")
                .create();
        iv_video = view.findViewById(com.quasanex.app.huov7.R.id.iv_video);
        tv_test = view.findViewById(com.quasanex.app.huov7.R.id.tv_test);
        // Starts the OSS upload of the chosen video into bucket static-inc, and does nothing until
        // a video has been picked.
        tv_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!TextUtils.isEmpty(videoPath)) {
                    uploadToOss(AppApi.getOssEndpoint(), "static-inc", videoPath, videoName);
                }
            }
        });


        iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video picker limited to one item of at most 104857600 bytes (100 × 1024 × 1024);
                // the third start argument is the result code onActivityResult checks for.
                new ImagePicker.Builder()
                        .maxNum(1)
                        .maxVideoSize(104857600)
                        .selectMode(102)
                        .builder()
                        .start(getActivity(), 102, 19901026);
            }
        });

        // Applies a game passed through the constructor exactly as a dialog choice would,
        // including loading its accounts.
        if (!TextUtils.isEmpty(game_id) && !TextUtils.isEmpty(game_name)) {
            tv_game_name.setText(game_name);
            if(TextUtils.isEmpty(game_sub_name)){
                tv_game_sub_name.setVisibility(View.GONE);
            }else {
                tv_game_sub_name.setVisibility(View.VISIBLE);
                tv_game_sub_name.setText(game_sub_name);
            }

            isSelect_game = true;
            loadGameAccounts(game_id);
        }
        // Prefills the phone with the first stored login username that CommonUtil.isMobileNumber
        // accepts; it stays empty if none match.
        List<UserInfo> list = UserLoginInfodao.getInstance(getContext())
                .getUserLoginInfo();
        String mobile = "";
        for (int i = 0; i < list.size(); i++) {
            if (CommonUtil.isMobileNumber(list.get(i).username)) {
                mobile = list.get(i).username;
                break;
            }

        }
        et_mobile.setText(mobile);


        ll_select_place.setOnClickListener(this);
        ll_select_account.setOnClickListener(this);
        ll_select_peple.setOnClickListener(this);
        ll_select_game.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        // It cannot be cancelled by the user. It is dismissed by submitWithImages' reply or
        // failure callbacks, or when image compression fails.
        loadingDialog = new LoadingDialogView(getContext());
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle("正在提交");


        // Must run before the adapter is created because the adapter is given the same
        // feedbackTypes list.
        initFeedbackTypes();
        // Every text change re-installs the space and newline filter on the description field.
        et_feedback_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                blockSpaceAndNewline(et_feedback_content);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Single-choice grid: the tapped bean's id becomes feedbackType, only that bean is marked,
        // and the whole grid is redrawn.
        gridAdapter = new FeedBackGirdViewAdapter(getContext(), feedbackTypes, new FeedBackGirdViewAdapter.ItemClickLisener() {
            @Override
            public void onItemClick(int position) {
                feedbackType = feedbackTypes.get(position).getId();
                for (int i = 0; i < feedbackTypes.size(); i++) {
                    if (i == position) {
                        feedbackTypes.get(position).setStatus(true);
                    } else {
                        feedbackTypes.get(i).setStatus(false);
                    }
                }
                gridAdapter.notifyDataSetChanged();
            }
        });
        gridView.setAdapter(gridAdapter);

        // Image box callbacks for preview, removal and adding.
        imageBox.setOnImageClickListener(new ZzImageBoxNew.OnImageClickListener() {
            @Override
            public void onImageClick(int position, String path, ImageView imageView) {
                // Opens a viewer over all current images, each wrapped as MediaResource type 1,
                // starting at the tapped position.
                List<String> imageUrls = imageBox.getAllImages();
                if (imageUrls.size() > 0) {
                    ArrayList<MediaResource> mediaResources = new ArrayList<>();
                    for (int i = 0; i < imageUrls.size(); i++) {
                        mediaResources.add(new MediaResource(imageUrls.get(i), 1));
                    }
                    GameMediaResourceDetailActivity.start(getContext(), mediaResources, position, 2);
                }

            }

            @Override
            public void onDeleteClick(int position, String path) {
                imageBox.removeImage(position);
            }

            @Override
            public void onAddClick() {
                // With storage permission the picker opens directly; without it an explanation
                // dialog comes first and the request is made only on confirm.
                if (EasyPermissions.hasPermissions(getContext(), requiredPermissions)) {

                    if (imageBox.getAllImages().size() >= 5) {
                        T.show(getContext(), "最多添加5张截图");
                        return;
                    }

                    // Room left under the five-image cap; with 3 images already added the picker
                    // allows 5 - 3 = 2 more.
                    maxImageCount = 5 - imageBox.getAllImages().size();

                    // Each picked image may be at most 25 × 1024 × 1024 = 26214400 bytes; request
                    // and result codes are both 100, which onActivityResult matches as
                    // requestCode.
                    new ImagePicker.Builder()
                            .maxNum(maxImageCount)
                            .maxImageSize(25 * 1024 * 1024)
                            .selectMode(100)
                            .builder()
                            .start(getActivity(), 100,
                                    100);
                } else {
                    PermissionTipCamraPhotoDialog dialog = new PermissionTipCamraPhotoDialog();
                    dialog.show(getContext(), new PermissionTipCamraPhotoDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            // Cancelling the explanation dialog does nothing, so the picker never
                            // opens in that case.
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
     * Checks in a fixed order (type, game, description, phone) and stops at the first failure with
     * a toast. The phone check is length only: "1380013800", ten characters, is rejected, while
     * any eleven or more characters pass.
     */
    private void checkInput() {
        if (feedbackType == -1) {
            Toast.makeText(getContext(), "请选择反馈问题类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isSelect_game) {
            Toast.makeText(getContext(), "请选择游戏", Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimmed, so a description of only whitespace counts as empty.
        content = et_feedback_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "请填写问题描述", Toast.LENGTH_SHORT).show();
            return;
        }
        phone = et_mobile.getText().toString().trim();
        if (phone.length() < 11) {
            Toast.makeText(getContext(), "请填写您的正确手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // Confirming leads to submitFeedback; cancelling re-enables the commit button.
        FeedbackHintDialogUtil dialogUtil = new FeedbackHintDialogUtil();
        dialogUtil.show(getContext(), new FeedbackHintDialogUtil.OnButtonListener() {
            @Override
            public void onConfirm() {
                submitFeedback();
            }

            @Override
            public void cancel() {
                setCommitEnabled(true);

            }
        });
    }

    /**
     * Shows the blocking loading dialog, then either compresses the images and submits the files,
     * or submits straight away with an empty file list. The commit button is only disabled on the
     * image path.
     */
    private void submitFeedback() {
        loadingDialog.show();
        if (imageBox.getAllImages().size() > 0) {
            compressedFiles.clear();
            setCommitEnabled(false);
            // The box's list is passed in and copied inside compressImages, so later edits to the
            // box don't change this run.
            compressImages(imageBox.getAllImages(), new OnLubanFinishListener() {
                @Override
                public void onFinish(List<File> files) {
                    submitWithImages(files);
                }

                @Override
                public void cancel() {
                    // Any compression error ends the whole submission with a toast, a dismissed
                    // loading dialog and a usable commit button.
                    Toast.makeText(getContext(), "图片过大，提交失败", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    setCommitEnabled(true);
                }
            });
        } else {
            submitWithImages(new ArrayList<File>());
        }
    }

    /**
     * Clears first so repeated calls don't duplicate entries. Ids run 1 to 10, then 11 only while
     * SdkConstant.isCloseDeal is false, then 17, giving 12 or 11 types.
     */
    private void initFeedbackTypes() {
        feedbackTypes.clear();
        Feedback_grid_bean feedbackBean1 = new Feedback_grid_bean("游戏充值", false, 1);
        feedbackTypes.add(feedbackBean1);
        Feedback_grid_bean feedbackBean2 = new Feedback_grid_bean("恶意扣费", false, 2);
        feedbackTypes.add(feedbackBean2);
        Feedback_grid_bean feedbackBean3 = new Feedback_grid_bean("账号问题", false, 3);
        feedbackTypes.add(feedbackBean3);
        Feedback_grid_bean feedbackBean4 = new Feedback_grid_bean("违规外挂", false, 4);
        feedbackTypes.add(feedbackBean4);
        Feedback_grid_bean feedbackBean5 = new Feedback_grid_bean("暴利色情", false, 5);
        feedbackTypes.add(feedbackBean5);
        Feedback_grid_bean feedbackBean6 = new Feedback_grid_bean("违法信息", false, 6);
        feedbackTypes.add(feedbackBean6);
        Feedback_grid_bean feedbackBean7 = new Feedback_grid_bean("侵犯版权", false, 7);
        feedbackTypes.add(feedbackBean7);
        Feedback_grid_bean feedbackBean8 = new Feedback_grid_bean("游戏内容", false, 8);
        feedbackTypes.add(feedbackBean8);
        Feedback_grid_bean feedbackBean9 = new Feedback_grid_bean("游戏下载", false, 9);
        feedbackTypes.add(feedbackBean9);
        Feedback_grid_bean feedbackBean10 = new Feedback_grid_bean("返利问题", false, 10);
        feedbackTypes.add(feedbackBean10);
        if (!SdkConstant.isCloseDeal) {
            Feedback_grid_bean feedbackBean11 = new Feedback_grid_bean("账号交易", false, 11);
            feedbackTypes.add(feedbackBean11);
        }
        Feedback_grid_bean feedbackBean12 = new Feedback_grid_bean("其他", false, 17);
        feedbackTypes.add(feedbackBean12);

    }

    /**
     * Recomputed from the box size right before each picker launch.
     */
    private int maxImageCount = 5;

    /**
     * Requests the storage permission; the outcome arrives in the overridden callbacks. The cast
     * needs the fragment's context to be an Activity.
     */
    private void requestStoragePermission() {
        new UsesPermission(((Activity) getContext()), requiredPermissions) {
            @Override
            protected void onPermissionsGranted(@NonNull ArrayList<String> permission) {
                // On grant it reports the result, repeats the five-image check and opens the
                // picker with the remaining room, as onAddClick does.
                AddMobClickUtill.reportPermissionApplyResult("存储卡权限", true);
                if (imageBox.getAllImages().size() >= 5) {
                    T.show(Feedback_game_fragment.this.getContext(), "最多添加5张截图");
                    return;
                }

                maxImageCount = 5 - imageBox.getAllImages().size();
                new ImagePicker.Builder()
                        .maxNum(maxImageCount)
                        .maxImageSize(25 * 1024 * 1024)
                        .selectMode(100)
                        .builder()
                        .start(Feedback_game_fragment.this.getActivity(), 100,
                                100);
            }

            @Override
            protected String getTipMessage(int requestCode, @NonNull ArrayList<String> permission, boolean rationale) {
                return "请求权限";
            }

            @Override
            protected void onDenied(@NonNull @NotNull ArrayList<String> deniedPermission, @NonNull @NotNull ArrayList<String> rationalePermissions, @NonNull @NotNull ArrayList<String> permanentDeniedPermissions) {
                // A denial is only reported; no message is shown and the picker stays closed.
                AddMobClickUtill.reportPermissionApplyResult("存储卡权限", false);
            }
        };
    }

    /**
     * Posts the game id, wrapped in GetresultBean as JSON, to feedback/smallAccountServerRoleInfo.
     * A reply replaces gameAccountBean and rebuilds accountItems; a null reply or list leaves
     * accountItems empty so the account row shows a toast.
     */
    private void loadGameAccounts(String gameId) {

        GetresultBean getresultBean = new GetresultBean(gameId);
        HttpParamsBuild httpParamsBuild =
                new HttpParamsBuild(GsonUtil.getGson().toJson(getresultBean));
        HttpCallbackDecode<Game_account_bean> stringHttpCallbackDecode =
                new HttpCallbackDecode<Game_account_bean>(getContext(),
                        httpParamsBuild.getAuthkey() ) {
                    @Override
                    public void onDataSuccess(Game_account_bean json) {
                        Log.e("Feedback_game_fragment", "小号列表: " + json);
                        gameAccountBean = json;
                        accountItems.clear();
                        if (json != null) {
                            if (json.getList() != null) {
                                for (int i = 0; i < json.getList().size(); i++) {
                                    // Concatenating with "" turns each id and nickname into a
                                    // String, so a null nickname shows as "null".
                                    accountItems.add(new ApplySelectItemBean("" + json.getList().get(i).getSmallAccountId(), "" + json.getList().get(i).getNickname()));
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        // Failures are left to the base callback's handling; accountItems is not
                        // touched here.
                        super.onFailure(errorCode, msg);

                    }
                };
        stringHttpCallbackDecode.setShowTs(true);
        stringHttpCallbackDecode.setLoadingCancel(false);
        stringHttpCallbackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("feedback/smallAccountServerRoleInfo"), httpParamsBuild.getHttpParams(),
                stringHttpCallbackDecode);
    }


    // 禁止输入空格和换行
    private void blockSpaceAndNewline(EditText editText) {
        // setFilters replaces every filter already on the field with this one filter.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Drops an insertion only when it is exactly one space or one newline; returning
                // "" discards it and null keeps the input as typed, so a pasted string containing
                // spaces still goes in.
                if (" ".contentEquals(source) || source.toString().contentEquals("\n")) {

                    return "";
                }

                return null;
            }
        }
        });
    }

    /**
     * Sets both enabled and clickable so the commit view ignores taps while a submission is
     * running.
     */
    private void setCommitEnabled(boolean enableCommit) {
        tv_commit.setEnabled(enableCommit);
        tv_commit.setClickable(enableCommit);

    }

    /**
     * Serializes the report (a fixed first field of 1, type, device model, phone, description,
     * game, account, server and role) to JSON and attaches each compressed file under the key
     * image[].
     */
    private void submitWithImages(List<File> files) {
        Feedback_update feedback_update = new Feedback_update(1, feedbackType, Build.MODEL, phone, content, game_id, game_name, kf_id, kf_name, qufu, juese);
        HttpParamsBuild httpParamsBuild =
                new HttpParamsBuild(GsonUtil.getGson().toJson(
                        feedback_update));
        Log.e("Feedback_game_fragment", "commit: " + compressedFiles.toString());
        if (files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                Log.e("Feedback_game_fragment", "commit: " + files.toString());
                httpParamsBuild.getHttpParams()
                        .put("image[]", files.get(i));
            }
        }
        HttpCallbackDecode<Feedback_update_result> stringHttpCallbackDecode =
                new HttpCallbackDecode<Feedback_update_result>(getContext(),
                        httpParamsBuild.getAuthkey() ) {
                    @Override
                    public void onDataSuccess(Feedback_update_result feedback_update_result) {
                        // Status 1 counts as success: a toast, the detail screen for the returned
                        // feedback id, then the host activity finishes so the form is left. Any
                        // other status only dismisses the dialog and re-enables commit, without a
                        // message.
                        if (feedback_update_result.getStatus() == 1) {
                            loadingDialog.dismiss();
                            Toast.makeText(Feedback_game_fragment.this.getContext(), "提交成功", Toast.LENGTH_SHORT)
                                    .show();
                            FeedbackDetailActivity.start(Feedback_game_fragment.this.getContext(), feedback_update_result.getFeedbackId());
                            setCommitEnabled(true);
                            // Finishing after starting the detail screen keeps back navigation
                            // from returning to the submitted form.
                            Feedback_game_fragment.this.getActivity().finish();
                        } else {
                            loadingDialog.dismiss();
                            setCommitEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        // After the base handling, the server message is shown and the form is
                        // usable again.
                        super.onFailure(errorCode, msg);
                        loadingDialog.dismiss();
                        Toast.makeText(Feedback_game_fragment.this.getContext(), msg, Toast.LENGTH_SHORT)
                                .show();
                        setCommitEnabled(true);
                    }
                };
        stringHttpCallbackDecode.setShowTs(true);
        stringHttpCallbackDecode.setLoadingCancel(false);
        stringHttpCallbackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("feedback/add"), httpParamsBuild.getHttpParams(),
                stringHttpCallbackDecode);
    }


    /**
     * Compresses every path with Luban in parallel and calls onFinish once, with the files in the
     * same order as the paths. Any error calls cancel.
     */
    private void compressImages(List<String> urlList,
                                OnLubanFinishListener listener) {

        // Clones the list so the run works on a fixed snapshot; the cast means the caller must
        // pass an ArrayList.
        final List paths = (List) ((ArrayList) urlList).clone();
        // Pre-filled with one null per path so each callback can set its own slot by index.
        final List results = new ArrayList<>();
        for (int j = 0; j < paths.size(); j++) {
            results.add(null);
        }
        // A one-element array gives the anonymous callbacks a counter they can change.
        final int[] done = {0};
        Log.d("lubanLog", "SIZE" + urlList.size());

        for (int i = 0; i < paths.size(); i++) {
            String url = (String) paths.get(i);
            Log.d("lubanLog",
                    "old／第" + i + "个图片的大小为：" + url.length() / 1024 + "KB");
            Log.d("lubanLog",
                    "old/第" + i + "个图片的路径为：" + (String) paths.get(i));
            // Captures this loop's index for the callback, since completions can arrive in any
            // order.
            int sort = i;
            Luban.Builder builder = Luban.with(getContext());
            builder.load(url);
            builder.setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    // Stores at the image's original index, so the files line up with the order
                    // of the paths.
                    results.set(sort, file);
                    // Example with 3 paths finishing in the order 2, 0, 1: the counter reaches 3
                    // on the third success and results holds files 0, 1, 2 in path order.
                    done[0]++;
                    Log.d("lubanLog",
                            "new/第" + sort + "个图片的大小为：" + (file.length() / 1024) + "KB");
                    Log.d("lubanLog",
                            "new/第" + sort + "个图片的路径为：" + ((File) results.get(sort)).getAbsolutePath()
                                    .toString());
                    Log.d("lubanLog", results.size() + "///");
                    // Only the success that completes the last missing slot calls onFinish.
                    if (done[0] == paths.size()) {
                        listener.onFinish(results);
                    }


                }

                @Override
                public void onError(Throwable e) {
                    // Each failing image calls cancel, so several failures mean several cancel
                    // calls.
                    listener.cancel();

                }
            });
            builder.launch();
        }
    }

    /**
     * Completion contract for compressImages: one onFinish with the ordered files, or cancel on an
     * error.
     */
    interface OnLubanFinishListener {
        void onFinish(List<File> compressedFiles);

        void cancel();
    }

    /**
     * Uploads one local file to the given bucket under the key "test/android/" plus uploadObject;
     * a video named clip.mp4 becomes test/android/clip.mp4. The upload dialog stays up until
     * either completion callback cancels it.
     */
    private void uploadToOss(String endPoint, String BUCKET_NAME, String uploadFile,
                             String uploadObject) {
        uploadDialog.show();

        // The provider is built from the fixed strings shown here.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET",
                "");

        // Uses the application instance, so the client is not tied to the fragment's lifetime;
        // endpoint and client config both come from AppApi.
        OSSClient oss = new OSSClient(AileApplication.getInstance(), endPoint, credentialProvider, AppApi.getOssConfig());

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, "test/android/" + uploadObject, uploadFile);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The async call returns at once; the result arrives only through these callbacks.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                // The dialog is closed whether the upload succeeds or fails.
                uploadDialog.cancel();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Client and service exceptions are checked separately because either may be null.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                uploadDialog.cancel();
            }
        });
    }

    /**
     * OkHttp callback that logs the outcome and closes the owning fragment's upload dialog. The
     * fragment field must be set before this is used.
     */
    static class OssResponseCallback implements Callback {
        Feedback_game_fragment fragment;
        @Override
        public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.d("", "oss-response失败了");
            fragment.uploadDialog.cancel();
        }
        @Override
        public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, and here it is consumed just to log it.
                Log.d("oss-response", response.body().string());
            fragment.uploadDialog.cancel();

        }



    }
}
