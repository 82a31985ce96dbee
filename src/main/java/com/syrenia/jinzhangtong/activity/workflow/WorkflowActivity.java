/*
 * Builds a workflow form from server data, lets the user fill it in and choose who handles the
 * next nodes, then submits it as a case. init reads the intent. With no "id" it loads the form
 * definition (loadData) and the node list (loadNodeData) directly. With an id it first loads the
 * existing case (loadDetail), which supplies the workflow id, the form id and the values used to
 * prefill the form. Each field's view uses the field id as its view id, and node rows use the node
 * id, so every later findViewById lookup depends on that. commit validates every view and then
 * sends a PATCH or a POST.
 */
package com.syrenia.jinzhangtong.activity.workflow;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.v3.BottomMenu;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.WebViewActivityN;
import com.syrenia.jinzhangtong.base.BaseActivity;
import com.syrenia.jinzhangtong.beans.FieldBean;
import com.syrenia.jinzhangtong.beans.LinkData;
import com.syrenia.jinzhangtong.beans.NodeBean;
import com.syrenia.jinzhangtong.beans.UploadBean;
import com.syrenia.jinzhangtong.fragment.CompanyUserDialogFragment;
import com.syrenia.jinzhangtong.fragment.ImagePreviewDialog;
import com.syrenia.jinzhangtong.fragment.WorkFlowDialogFragment;
import com.syrenia.jinzhangtong.fragment.WorkFlowNodeDialogFragment;
import com.syrenia.jinzhangtong.listener.CommonCallback;
import com.syrenia.jinzhangtong.time.TimePickerView;
import com.syrenia.jinzhangtong.utils.AliYunHttpUpload;
import com.syrenia.jinzhangtong.utils.BigDecimalUtils;
import com.syrenia.jinzhangtong.utils.Callback;
import com.syrenia.jinzhangtong.utils.ConstKeys;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.GlideUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.PhotoUtils;
import com.syrenia.jinzhangtong.utils.StringUtil;
import com.syrenia.jinzhangtong.utils.ToastUtils;
import com.syrenia.jinzhangtong.utils.UriTofilePath;
import com.syrenia.jinzhangtong.utils.VideoProcessorUtil;
import com.syrenia.jinzhangtong.view.CEditView;
import com.syrenia.jinzhangtong.view.FileView;
import com.syrenia.jinzhangtong.view.NodeSelectView;
import com.syrenia.jinzhangtong.view.SelectView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Field views created in loadView call back into callback(FieldBean), which picks the dialog, date
 * picker or media picker from the field's control id.
 */
public class WorkflowActivity extends BaseActivity implements CommonCallback<FieldBean> {
    /**
     * Both the image picker and the video picker use this request code, so onActivityResultAboveL
     * reads isVideo to tell the two results apart.
     */
    public static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;
    private static final int PHOTO_REQUEST = 100;
    /**
     * Set by openFileImg, openFileVideo and takePhoto before an external activity starts. Read
     * later to choose video processing or image compression and the MIME type of the upload.
     */
    private boolean isVideo;
    /**
     * A non-empty value means an existing case is being edited. It chooses loadDetail over a
     * direct load in init, turns on prefilling in loadView, and makes commit send a PATCH instead
     * of a POST.
     */
    private String mId;
    private String mWorkflowId;
    private String mFormId;
    /**
     * Form definition returned by loadData; its "name" becomes the screen title.
     */
    private JSONObject mObject;
    /**
     * Case detail from loadDetail; it stays null for a new case, and loadView then skips
     * prefilling.
     */
    private JSONObject mDetail;
    private List<FieldBean> mFieldList;
    /**
     * Nodes reachable from the start node. Each one gets a label row and an executor row in
     * mLlNode, and only the executor row is given the node's id.
     */
    private List<NodeBean> mNewNodeList;
    /**
     * The first node of type 1. Its id is sent as node_id, and commit returns without submitting
     * while it is null.
     */
    private NodeBean mStarNodeBean;

    @BindView(R.id.btn_expand)
    ImageView mBtnExpand;

    @BindView(R.id.ll_attr)
    LinearLayout mLlAttr;

    @BindView(R.id.btn_expand_node)
    ImageView mBtnExpandNode;

    @BindView(R.id.ll_node)
    LinearLayout mLlNode;

    @BindView(R.id.rl_step)
    View mRlStep;

    private WorkFlowDialogFragment mFlowDialogFragment;
    private WorkFlowNodeDialogFragment mNodeDialogFragment;
    private CompanyUserDialogFragment mUserDialogFragment;

    private Uri imageUri;
    /**
     * The path is fixed once, when the activity is constructed, so every photo taken in this
     * activity is written to the same file.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");

    private AliYunHttpUpload mAliYunUpload;
    /**
     * The file field that started the most recent media pick. A finished upload is appended to
     * this field's list.
     */
    private FieldBean mTempFileBean;
    private ImagePreviewDialog mImagePreviewDialog;


    @Override
    public int setInflateId() {
        return R.layout.activity_workflow;
    }

    @Override
    public void init() throws Exception {
        // The right title button has id mRight, and onViewClicked runs commit when it is tapped.
        setTitleRight("确定", getResources().getColor(R.color.white), -1);
        // An early return here also skips creating the upload helper, which is why onDestroy
        // checks it for null.
        if (getIntent() == null) {
            return;
        }
        mId = getIntent().getStringExtra("id");
        // A new case already has its ids in the intent. An existing case gets them from the detail
        // response, so loadData and loadNodeData run inside loadDetail's success callback instead.
        if (TextUtils.isEmpty(mId)) {
            mWorkflowId = getIntent().getStringExtra("workflow_id");
            mFormId = getIntent().getStringExtra("form_id");
            loadData();
            loadNodeData();
        } else {
            loadDetail();
        }
        mAliYunUpload = new AliYunHttpUpload();
        mAliYunUpload.init();
    }


    private void loadDetail() {
        DialogUtils.loadingDialog(WorkflowActivity.this);
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        // Requests the case with type=1 appended to the path. Only codes 200 and 201 are accepted,
        // and any other code leaves the screen empty.
        HttpUtils.getInstance().get(StringUtil.contact(Contains.FLOW_FORM_CASE_NEW, "/", mId), map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object response) {
                // fastjson parses the body. The whole response is expected to be a JSON object
                // carrying a "code" and a "data" member.
                JSONObject jsonObject = JSON.parseObject(response.toString());
                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 201) {
                    mDetail = jsonObject.getJSONObject("data");
                    mWorkflowId = mDetail.getString("workflow_id");
                    mFormId = mDetail.getString("form_id");
                    loadData();
                    loadNodeData();
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception error) {
                DialogUtils.dismiss();
            }
        });
    }

    /**
     * Fetches the form by mFormId, parses custom_form_fields into mFieldList and builds the views.
     * mFieldList stays null until this succeeds.
     */
    private void loadData() {
        DialogUtils.loadingDialog(WorkflowActivity.this);
        HttpUtils.getInstance().get(StringUtil.contact(Contains.FLOW_FORM, "/", mFormId), null, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object response) {
                JSONObject jsonObject = JSON.parseObject(response.toString());
                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 201) {
                    mObject = jsonObject.getJSONObject("data");
                    mFieldList = JSON.parseArray(mObject.getString("custom_form_fields"), FieldBean.class);
                    loadView();
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception error) {
                DialogUtils.dismiss();
            }
        });
    }

    private void loadNodeData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("per_page", "1000");
        map.put("workflow_id", mWorkflowId);
        // Asks for page 1 with 1000 per page, so the whole node list for the workflow is expected
        // to arrive in one response.
        HttpUtils.getInstance().get(StringUtil.contact(Contains.FLOW_FORM_NODE), map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object response) {
                JSONObject jsonObject = JSON.parseObject(response.toString());
                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 201) {
                    List<NodeBean> nodeList = JSON.parseArray(jsonObject.getString("data"), NodeBean.class);
                    for (int i = 0; i < nodeList.size(); i++) {
                        NodeBean nodeBean = nodeList.get(i);
                        // Only the first node of type 1 is used, and the break stops the search at
                        // it.
                        if (nodeBean.getType() == 1) {
                            mStarNodeBean = nodeBean;
                            break;
                        }
                    }
                    mNewNodeList = new ArrayList<>();
                    // Keeps the nodes whose id equals a next_node_id in the start node's
                    // node_reverses, in the order of node_reverses. For example, reverses pointing
                    // to nodes 7 and 9 give [7, 9] and four rows. A node listed twice is added
                    // twice.
                    if (mStarNodeBean != null) {
                        for (int i = 0; i < mStarNodeBean.getNode_reverses().size(); i++) {
                            for (int j = 0; j < nodeList.size(); j++) {
                                if (mStarNodeBean.getNode_reverses().get(i).getNext_node_id() == nodeList.get(j).getId())
                                    mNewNodeList.add(nodeList.get(j));
                            }
                        }
                    }
                    // The step section stays hidden when there is no start node or it has no next
                    // node.
                    if (mNewNodeList.size() > 0) {
                        mRlStep.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < mNewNodeList.size(); i++) {
                        NodeBean nodeBean = mNewNodeList.get(i);
                        NodeSelectView view = new NodeSelectView(WorkflowActivity.this);
                        view.init("下一节点");
                        view.setData(nodeBean.getName());
                        mLlNode.addView(view);

                        NodeSelectView viewNext = new NodeSelectView(WorkflowActivity.this);
                        // Only this executor row gets the node id. updateNodeData and commit both
                        // find the row by that id, while the label row has no id.
                        viewNext.setId(nodeBean.getId());
                        viewNext.init("节点执行人", nodeBean);
                        viewNext.setCallback(new CommonCallback<NodeBean>() {
                            @Override
                            public void callback(NodeBean bean) {
                                // The branch uses the scope type of the node captured in the loop,
                                // and passes the bean that the view returns to the dialog.
                                if (nodeBean.getScope_type() == 401) {
                                    selectCompanyUser(bean);
                                } else {
                                    select(bean);
                                }
                            }
                        });
                        mLlNode.addView(viewNext);
                    }
                    Log.e("newNodeList：", String.valueOf(mNewNodeList.size()));
                }
            }

            // A failure is ignored. No node rows appear and mStarNodeBean stays null, so commit
            // does nothing after validation.
            @Override
            public void onFailed(String tag, Exception error) {
            }
        });
    }


    /**
     * Sends the field's current value as link_value and gets back a list of LinkData. Each entry
     * whose code matches one of the field's associations fills that linked view. Control 1
     * receives a single value, and control 2 receives an option list parsed from the entry's datas
     * JSON. Entries with no matching code are ignored.
     */
    private void loadLinkData(final FieldBean field) {
        Map<String, String> map = new HashMap<>();
        map.put("link_value", field.getCur_config_data().getValue());

        HttpUtils.getInstance().post(StringUtil.contact(Contains.FLOW_FORM_LINK_DATA, "/", String.valueOf(field.getId()), "?access_token=", AppConfig.getInstance().getAccess_token()), map, Tag, new Callback() {
            @Override
            public void onSuccess(String tag, Object response) {
                // A null response skips the update, but the loading dialog is still dismissed.
                if (response != null) {
                    List<LinkData> linkDataBeanArrayList = JSON.parseArray(response.toString(), LinkData.class);
                    for (int i = 0; i < linkDataBeanArrayList.size(); i++) {
                        LinkData item = linkDataBeanArrayList.get(i);
                        for (int j = 0; j < field.getAssociations().size(); j++) {
                            FieldBean.ChildBean temp = field.getAssociations().get(j);
                            if (item.getCode().equals(temp.getCode())) {
                                if (temp.getControl_id() == 1) {
                                    // The lookup works because loadView gives each view its field
                                    // id.
                                    CEditView mEditView = mLlAttr.findViewById(temp.getId());
                                    FieldBean.ConfigDataBean createBean = new FieldBean.ConfigDataBean(item.getDatas());
                                    mEditView.setData(createBean);
                                } else if (temp.getControl_id() == 2) {
                                    Log.e("getAssociations:", item.getDatas());
                                    SelectView mSelectView = mLlAttr.findViewById(temp.getId());
                                    mSelectView.setData(JSON.parseArray(item.getDatas(), FieldBean.ConfigDataBean.class));
                                }
                            }
                        }
                    }
                }
                DialogUtils.dismiss();
            }

            @Override
            public void onFailed(String tag, Exception error) {
                DialogUtils.dismiss();
            }
        });
    }


    /**
     * Builds one view per field inside mLlAttr. Before that it gives each field its associations,
     * meaning the fields whose config has is_link 1 and a link_code equal to this field's code.
     * For example, if field B has is_link 1 and link_code "a", then field A with code "a" gets
     * associations [B]. The check compares every field with every other field.
     */
    private void loadView() {
        // The values come from custom_form_data.data of the case detail, keyed by field code. For
        // fields that show names, a second key adds the suffix "_name".
        JSONObject data = mDetail == null ? null : mDetail.getJSONObject("custom_form_data").getJSONObject("data");
        setTitle(mObject.getString("name"));
        for (int i = 0; i < mFieldList.size(); i++) {
            FieldBean item = mFieldList.get(i);
            List<FieldBean.ChildBean> associations = new ArrayList<>();
            for (int j = 0; j < mFieldList.size(); j++) {
                FieldBean temp = mFieldList.get(j);
                if (temp.getConfig().getIs_link() == 1 && temp.getConfig().getLink_code().equals(item.getCode())) {
                    FieldBean.ChildBean child = new FieldBean.ChildBean(temp.getId(), temp.getCode(), temp.getControl_id());
                    associations.add(child);
                }
            }
            item.setAssociations(associations);
            if (!TextUtils.isEmpty(mId) && data != null) {
                // Control ids 5 and 11 store a JSON array of UploadBean under the field code, and
                // an empty value leaves the file list unset.
                if (item.getControl_id() == 5 || item.getControl_id() == 11) {
                    if (!TextUtils.isEmpty(data.getString(item.getCode()))) {
                        item.setCur_file_list(JSON.parseArray(data.getString(item.getCode()), UploadBean.class));
                    }
                } else {
                    if (item.getConfig().getMultiple() == 1) {
                        // The ids and names are paired by index. For example, "3,5" and "Red,Blue"
                        // give (3, Red) and (5, Blue). The names string must hold at least as many
                        // entries as the ids string.
                        String[] statusIds = data.getString(item.getCode()).split(",");
                        String[] names = data.getString(item.getCode() + "_name").split(",");
                        List<FieldBean.ConfigDataBean> list = new ArrayList<>();
                        for (int j = 0; j < statusIds.length; j++) {
                            list.add(new FieldBean.ConfigDataBean(statusIds[j], names[j]));
                        }
                        item.setCur_config_data_list(list);
                    } else {
                        // The name is used only when its "_name" key exists. Otherwise the config
                        // data is built from the raw value alone.
                        if (data.containsKey(item.getCode() + "_name")) {
                            item.setCur_config_data(new FieldBean.ConfigDataBean(data.getString(item.getCode()), data.getString(item.getCode() + "_name")));
                        } else {
                            item.setCur_config_data(new FieldBean.ConfigDataBean(data.getString(item.getCode())));
                        }
                    }
                }
            }
            // The control id chooses the view class. A field with any other control id gets no
            // view, and commit skips it as well.
            if (item.getControl_id() == 2 || item.getControl_id() == 6) {
                SelectView view = new SelectView(WorkflowActivity.this);
                // Select and file views report taps through callback(). Edit views get no
                // callback, so they handle their input themselves.
                view.setCallback(this::callback);
                view.setId(item.getId());
                view.setField(item);
                mLlAttr.addView(view);
            } else if (item.getControl_id() == 1 || item.getControl_id() == 12) {
                CEditView view = new CEditView(WorkflowActivity.this);
                view.setId(item.getId());
                view.setField(item);
                mLlAttr.addView(view);
            } else if (item.getControl_id() == 5 || item.getControl_id() == 11) {
                FileView view = new FileView(WorkflowActivity.this);
                view.setId(item.getId());
                view.setField(item);
                view.setCallback(this::callback);
                mLlAttr.addView(view);
            }
        }
    }


    // 预览图片
    public void previewImage(UploadBean bean) {
        // One dialog is reused. setImageInfo is given a count of 1, a start position of 0 and
        // false, so the preview shows only the bean's image, loaded by URL through GlideUtil.
        if (mImagePreviewDialog == null) {
            mImagePreviewDialog = new ImagePreviewDialog();
        }
        mImagePreviewDialog.setImageInfo(1, 0, false, new ImagePreviewDialog.ActionListener() {
            @Override
            public void onDeleteClick(int pos) {

            }

            @Override
            public void loadImage(ImageView iv, int position) {
                if (bean != null) {
                    GlideUtil.display(WorkflowActivity.this, bean.getUrl(), iv);
                }
            }
        });
        // This guard keeps showNow from adding the same fragment twice when the user taps again
        // quickly.
        if (!mImagePreviewDialog.isAdded()) {
            mImagePreviewDialog.showNow(getSupportFragmentManager(), "ImagePreviewDialog");
        }
    }

    public void selectPicAll() {
        // Read permission is checked first and write permission second, and only one is requested
        // per call. The method returns after a request, so the photo menu does not appear in that
        // call.
        if (ActivityCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //若返回的是PackageManager.PERMISSION_DENIED，则需要申请权限，
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 113);
            return;
        } else if (ActivityCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //若返回的是PackageManager.PERMISSION_DENIED，则需要申请权限，
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
            return;
        } else {
            // Index 0 opens the camera and any other index opens the gallery.
            BottomMenu.show(this, new String[]{"拍照", "相册"}, (text, index) -> {
                if (index == 0) {
                    takePhoto();
                } else {
                    openFileImg();
                }
            });
        }
    }

    //照片选择
    private void openFileImg() {
        isVideo = false;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(i, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    /**
     * 视频选择
     */
    private void openFileVideo() {
        isVideo = true;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("video/*");//选择视频
        startActivityForResult(i, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Resetting the flag makes the camera result go through image compression, even if the
        // previous pick was a video.
        isVideo = false;
        // 将拍取的照片保存到指定URI
        imageUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fileUri);
        }
        PhotoUtils.takePicture(WorkflowActivity.this, imageUri, PHOTO_REQUEST);
    }

    /**
     * Compresses in two stages: first PhotoUtils.compressImage, then Luban, which leaves files
     * under 500 KB uncompressed. If Luban succeeds, its output is uploaded with flag true so it is
     * deleted afterwards. If Luban fails, the first-stage file is uploaded and kept.
     */
    private void uploadImg(final String path) {
        // A null path, for example from a URI that couldn't be resolved, stops the method before
        // any dialog is shown.
        if (path == null) return;
        String picPath;
        DialogUtils.loadingDialog(this, "图片压缩中...");
        final String finalPath = picPath = PhotoUtils.compressImage(path);
        Luban.with(this)
                .load(new File(picPath))
                .ignoreBy(500)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        DialogUtils.dismiss();
                        commitImg(file.getAbsolutePath(), true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtils.dismiss();
                        commitImg(finalPath, false);
                    }
                }).launch();
    }

    /**
     * Uploads the file with a video or image MIME type chosen by isVideo. When flag is true, the
     * local file is deleted only after a successful upload. On failure the dialog is closed and
     * nothing is added to the field.
     */
    private void commitImg(String path, boolean flag) {
        // 上传到服务器
        DialogUtils.loadingProgressDialog(this, isVideo ? "视频上传中..." : "图片上传中...", "");
        mAliYunUpload.upload(path, isVideo ? "video/*" : "image/*", new AliYunHttpUpload.UpLoadListener() {
            @Override
            public void onSuccess(final UploadBean bean) {
                DialogUtils.dismiss();
                // The upload is added to the field that started the pick in callback(), and that
                // field's file view (control 5 or 11) is refreshed.
                if (mTempFileBean != null) {
                    List<UploadBean> list = mTempFileBean.getCur_file_list();
                    // A field with no uploads yet has a null list, so a new list is created before
                    // the upload is appended.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(bean);
                    mTempFileBean.setCur_file_list(list);
                    if (mTempFileBean.getControl_id() == 5 || mTempFileBean.getControl_id() == 11) {
                        FileView fileView = mLlAttr.findViewById(mTempFileBean.getId());
                        fileView.setData(mTempFileBean);
                    }
                }
                if (flag) {
                    File f = new File(path);
                    if (f.exists()) {
                        f.delete();
                    }
                }
            }

            @Override
            public void onFailure() {
                DialogUtils.dismiss();
            }

            @Override
            public void onProgress(final long currentSize, final long totalSize) {
                // Dialog updates run on the UI thread. When the sent size reaches the total, the
                // progress dialog is replaced by a loading dialog, and onSuccess dismisses it.
                runOnUiThread(() -> {
                    DialogUtils.updateProgressDialog(WorkflowActivity.this, BigDecimalUtils.percent(currentSize, totalSize));
                    if (currentSize == totalSize) {
                        DialogUtils.dismiss();
                        DialogUtils.loadingDialog(WorkflowActivity.this, "数据回显中...");
                    }
                });
            }
        });
    }

    /**
     * A video is run through VideoProcessorUtil while a progress dialog is shown, then its output
     * path is uploaded with flag false, so that file is kept. An image URI is resolved to a path
     * and passed to uploadImg.
     */
    private void onActivityResultAboveL(int requestCode, Uri uri) {
        if (uri != null) {
            if (isVideo) {
                // 压缩视频文件
                DialogUtils.loadingProgressDialog(this, "视频压缩中，请耐心等待...", "");
                VideoProcessorUtil.processor(this, uri, new CommonCallback<Uri>() {
                    @Override
                    public void callback(Uri item) {
                        // commitImg shows dialogs, so it is posted to the UI thread.
                        runOnUiThread(() -> commitImg(UriTofilePath.getFilePathByUri(WorkflowActivity.this, item), false));
                    }
                });
            } else {
                String filePath = UriTofilePath.getFilePathByUri(this, uri);
                uploadImg(filePath);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The URI is taken only when the result is RESULT_OK and an intent came back. Otherwise it
        // stays null.
        Uri uri = intent != null && resultCode == RESULT_OK ? intent.getData() : null;
        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5:
                if (uri != null) {
                    onActivityResultAboveL(requestCode, uri);
                }
                break;
            case PHOTO_REQUEST:
                // The camera writes to fileUri rather than returning data, so the photo's path
                // comes from fileUri and the intent data is not used.
                if (resultCode != RESULT_OK) return;
                uploadImg(fileUri.getPath());
                break;
        }
    }

    @OnClick({R.id.btn_expand, R.id.btn_expand_node, R.id.mLeftImg, R.id.mRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_expand:
                // Rotation 90 marks the section as expanded and 270 as collapsed. The same pattern
                // is used for the node section.
                if (mLlAttr.getVisibility() == View.VISIBLE) {
                    mBtnExpand.setRotation(270);
                    mLlAttr.setVisibility(View.GONE);
                } else {
                    mBtnExpand.setRotation(90);
                    mLlAttr.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_expand_node:
                if (mLlNode.getVisibility() == View.VISIBLE) {
                    mBtnExpandNode.setRotation(270);
                    mLlNode.setVisibility(View.GONE);
                } else {
                    mBtnExpandNode.setRotation(90);
                    mLlNode.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.mLeftImg:
                finish();
                break;
            case R.id.mRight:
                commit();
                break;
        }
    }

    /**
     * The dialog is created once and reused. A tap made while it is visible or added is ignored,
     * so the new field is not loaded into it. The first open uses show, and later opens use
     * showNow.
     */
    private void select(FieldBean field) {
        if (mFlowDialogFragment == null) {
            mFlowDialogFragment = new WorkFlowDialogFragment();
            mFlowDialogFragment.setData(field);
            mFlowDialogFragment.show(getSupportFragmentManager(), "WorkFlowDialogFragment");
        } else if (!mFlowDialogFragment.isVisible() && !mFlowDialogFragment.isAdded()) {
            mFlowDialogFragment.setData(field);
            mFlowDialogFragment.showNow(getSupportFragmentManager(), "WorkFlowDialogFragment");
        }
    }

    /**
     * Only control 2 is handled. The select view is refreshed, and if other fields link to this
     * field, their linked data is fetched.
     */
    public void updateConfigData(FieldBean bean) {
        if (bean.getControl_id() == 2) {
            SelectView mSelectView = mLlAttr.findViewById(bean.getId());
            mSelectView.setData(bean);
            if (bean.getAssociations() != null && bean.getAssociations().size() > 0) {
                loadLinkData(bean);
            }
        }
    }

    private void select(NodeBean nodeBean) {
        if (mNodeDialogFragment == null) {
            mNodeDialogFragment = new WorkFlowNodeDialogFragment();
            mNodeDialogFragment.setData(nodeBean);
            mNodeDialogFragment.show(getSupportFragmentManager(), "WorkFlowNodeDialogFragment");
        } else if (!mNodeDialogFragment.isVisible() && !mNodeDialogFragment.isAdded()) {
            mNodeDialogFragment.setData(nodeBean);
            mNodeDialogFragment.showNow(getSupportFragmentManager(), "WorkFlowNodeDialogFragment");
        }
    }

    /**
     * Nodes with scope type 401 open this company-user dialog instead of the node dialog. It is
     * reused in the same way as the other dialogs.
     */
    private void selectCompanyUser(NodeBean nodeBean) {
        if (mUserDialogFragment == null) {
            mUserDialogFragment = new CompanyUserDialogFragment();
            mUserDialogFragment.setData(nodeBean);
            mUserDialogFragment.show(getSupportFragmentManager(), "CompanyUserDialogFragment");
        } else if (!mUserDialogFragment.isVisible() && !mUserDialogFragment.isAdded()) {
            mUserDialogFragment.setData(nodeBean);
            mUserDialogFragment.showNow(getSupportFragmentManager(), "CompanyUserDialogFragment");
        }
    }

    public void updateNodeData(NodeBean nodeBean) {
        // The id is the node id given to the executor row in loadNodeData, and the label row is
        // never matched.
        NodeSelectView view = mLlNode.findViewById(nodeBean.getId());
        view.setData(nodeBean);
    }

    private TimePickerView mPickerView;
    /**
     * Dates are written in year-month-day form as the field's single value.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private void selectTime(final FieldBean bean) {
        if (mPickerView == null) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int year = c.get(Calendar.YEAR);
            // The year range covers ten years on either side of the year when the picker is first
            // created, and the picker is never rebuilt afterwards.
            mPickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, year - 10, year + 10);
            mPickerView.setCancelable(true);
        }
        // Set on every open, so the date goes to the field that opened the picker.
        mPickerView.setOnTimeSelectListener(date -> {
            // callback() opens the picker only for control 6, and this check limits the write to
            // that same case.
            if (bean.getControl_id() == 6) {
                bean.setCur_config_data(new FieldBean.ConfigDataBean(simpleDateFormat.format(date)));
                SelectView mSelectView = mLlAttr.findViewById(bean.getId());
                mSelectView.setData(bean);
            }
        });
        mPickerView.show();
    }

    private void commit() {
        // flag starts false and holds only the result of the last checked view. An empty field
        // list therefore submits nothing, and the first invalid view ends the loop.
        boolean flag = false;
        for (int i = 0; i < mFieldList.size(); i++) {
            FieldBean bean = mFieldList.get(i);
            if (bean.getControl_id() == 2 || bean.getControl_id() == 6) {
                SelectView view = mLlAttr.findViewById(bean.getId());
                flag = view.checkValid();
            } else if (bean.getControl_id() == 1 || bean.getControl_id() == 12) {
                CEditView view = mLlAttr.findViewById(bean.getId());
                flag = view.checkValid();
            } else if (bean.getControl_id() == 5 || bean.getControl_id() == 11) {
                FileView view = mLlAttr.findViewById(bean.getId());
                flag = view.checkValid();
            }
            if (!flag) {
                break;
            }
        }
        if (!flag) return;
        // Executor rows are validated only after all field views are valid, and validation stops
        // at the first invalid row.
        if (mNewNodeList != null) {
            boolean valid = true;
            for (int i = 0; i < mNewNodeList.size(); i++) {
                NodeBean bean = mNewNodeList.get(i);
                NodeSelectView view = mLlNode.findViewById(bean.getId());
                valid = view.checkValid();
                if (!valid) {
                    break;
                }
            }
            if (!valid) return;
        }
        if (mStarNodeBean == null) return;
        DialogUtils.loadingDialog(WorkflowActivity.this, "提交中...");
        Map<String, Object> map = new HashMap<>();
        // company_id and is_audit are always sent as "1". node_id is the start node's id.
        map.put("company_id", "1");
        map.put("is_audit", "1");
        map.put("node_id", String.valueOf(mStarNodeBean.getId()));
        map.put("workflow_id", mWorkflowId);
        JSONObject customFormData = new JSONObject();
        JSONObject mainItemObject = new JSONObject();
        for (int i = 0; i < mFieldList.size(); i++) {
            FieldBean bean = mFieldList.get(i);
            if (bean.getControl_id() == 2 || bean.getControl_id() == 6) {
                SelectView view = mLlAttr.findViewById(bean.getId());
                FieldBean item = view.getFieldBean();
                // A multi-select joins its values with commas, for example values 3 and 5 give
                // "3,5", and no selection gives an empty string. A single select sends the name of
                // its current config data instead.
                if (item.getConfig().getMultiple() == 1) {
                    String value = "";
                    if (item.getCur_config_data_list() != null) {
                        for (int j = 0; j < item.getCur_config_data_list().size(); j++) {
                            value += (TextUtils.isEmpty(value) ? "" : ",") + item.getCur_config_data_list().get(j).getValue();
                        }
                    }
                    mainItemObject.put(item.getCode(), value);
                } else {
                    mainItemObject.put(item.getCode(), item.getCur_config_data().getName());
                }
            } else if (bean.getControl_id() == 1 || bean.getControl_id() == 12) {
                CEditView view = mLlAttr.findViewById(bean.getId());
                FieldBean item = view.getFieldBean();
                // Edit fields send the name of their current config data.
                mainItemObject.put(item.getCode(), item.getCur_config_data().getName());
            } else if (bean.getControl_id() == 5 || bean.getControl_id() == 11) {
                FileView view = mLlAttr.findViewById(bean.getId());
                FieldBean item = view.getFieldBean();
                String value = "";
                if (item.getCur_file_list() != null) {
                    for (int j = 0; j < item.getCur_file_list().size(); j++) {
                        // File ids are joined with commas, for example uploads 10 and 11 give
                        // "10,11", and no uploads give an empty string.
                        value += (TextUtils.isEmpty(value) ? "" : ",") + item.getCur_file_list().get(j).getId();
                    }
                }
                mainItemObject.put(bean.getCode(), value);
            }
        }
        customFormData.put("data", mainItemObject);
        map.put("custom_form_data", customFormData);

        // One object is built per next node, holding next_node_id and, when executors were chosen,
        // a users array of objects whose id is each user's data_id. A node with no chosen users
        // gets no users key.
        JSONArray next_node_users = new JSONArray();
        if (mNewNodeList != null) {
            for (int i = 0; i < mNewNodeList.size(); i++) {
                JSONObject j = new JSONObject();
                j.put("next_node_id", mNewNodeList.get(i).getId());
                if (mNewNodeList.get(i).getCur_node_users() != null) {
                    JSONArray users = new JSONArray();
                    for (int k = 0; k < mNewNodeList.get(i).getCur_node_users().size(); k++) {
                        JSONObject u = new JSONObject();
                        u.put("id", mNewNodeList.get(i).getCur_node_users().get(k).getData_id());
                        users.add(u);
                    }
                    j.put("users", users);
                }
                next_node_users.add(j);
            }
        }
        map.put("next_node_users", next_node_users);

        // An existing case is updated with a PATCH whose body is the map as a JSON string. A new
        // case is created through myPost2, which receives the map itself.
        if (!TextUtils.isEmpty(mId)) {
            HttpUtils.getInstance().patch(StringUtil.contact(Contains.FLOW_FORM_CASE, "/", mId, "?access_token=", AppConfig.getInstance().getAccess_token()), JSON.toJSONString(map), Tag, new Callback() {
                @Override
                public void onSuccess(String tag, Object response) {
                    if (response != null) {
                        JSONObject jsonObject = JSON.parseObject(response.toString());
                        Log.e("onSuccess=", response.toString());
                        ToastUtils.toast("操作成功");
                        //跳转到对应指定路由
                        if (mWorkflowId.equals("1126")) {//预算
                            WebViewActivityN.forward(WorkflowActivity.this, StringUtil.contact(ConstKeys.CSURL, "business/#/decorateWorkflow/form?workflowNo=", jsonObject.getString("case_no"), "&formAction=budgetWrite&access_token=", AppConfig.getInstance().getAccess_token()));
                        } else if (mWorkflowId.equals("1127")) {//竣工验收
                            WebViewActivityN.forward(WorkflowActivity.this, StringUtil.contact(ConstKeys.CSURL, "business/#/decorateWorkflow/form?workflowNo=", jsonObject.getString("case_no"), "&formAction=verifyWrite&access_token=", AppConfig.getInstance().getAccess_token()));
                        }
                        finish();
                    }
                    DialogUtils.dismiss();
                }

                @Override
                public void onFailed(String tag, Exception error) {
                    DialogUtils.dismiss();
                }
            });
        } else {
            // The success handling here matches the PATCH branch: a toast, an optional web form
            // chosen by workflow id, then finish.
            HttpUtils.getInstance().myPost2(StringUtil.contact(Contains.FLOW_FORM_CASE, "?access_token=", AppConfig.getInstance().getAccess_token()), map, Tag, new Callback() {
                @Override
                public void onSuccess(String tag, Object response) {
                    if (response != null) {
                        JSONObject jsonObject = JSON.parseObject(response.toString());
                        Log.e("onSuccess=", response.toString());
                        ToastUtils.toast("操作成功");
                        //跳转到对应指定路由
                        if (mWorkflowId.equals("1126")) {//预算
                            WebViewActivityN.forward(WorkflowActivity.this, StringUtil.contact(ConstKeys.CSURL, "business/#/decorateWorkflow/form?workflowNo=", jsonObject.getString("case_no"), "&formAction=budgetWrite&access_token=", AppConfig.getInstance().getAccess_token()));
                        } else if (mWorkflowId.equals("1127")) {//竣工验收
                            WebViewActivityN.forward(WorkflowActivity.this, StringUtil.contact(ConstKeys.CSURL, "business/#/decorateWorkflow/form?workflowNo=", jsonObject.getString("case_no"), "&formAction=verifyWrite&access_token=", AppConfig.getInstance().getAccess_token()));
                        }
                        finish();
                    }
                    DialogUtils.dismiss();
                }

                @Override
                public void onFailed(String tag, Exception error) {
                    DialogUtils.dismiss();
                }
            });
        }
    }

    @Override
    public void callback(FieldBean bean) {
        if (bean.getControl_id() == 2) {
            select(bean);
        } else if (bean.getControl_id() == 6) {
            selectTime(bean);
        } else if (bean.getControl_id() == 5 || bean.getControl_id() == 11) {
            mTempFileBean = bean;
            if (bean.getConfig().getIs_image() == 1) {
                selectPicAll();
            } else {
                openFileVideo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The upload helper is released here, and the null check covers the case where init
        // returned before creating it.
        if (mAliYunUpload != null) {
            mAliYunUpload.destroy();
        }
    }
}
