/*
 * Shows and edits the signed-in user's profile. It loads a Person through PersonalViewModle, fills
 * the data-bound layout with name, advisers, referee and up to three teachers, and sends taps to
 * the editing fragments. Changing the head picture is a chain of calls: a bottom dialog offers
 * camera or album, onActivityResult sends either image to a UCrop square crop, and the crop is
 * written to headPath and uploaded through OssUtil. On a successful upload the new object key is
 * shown with a fresh Glide signature, handed to the view model, and saved to the local database
 * and preferences. The paths from onCreate and the binding, view model and OSS client from
 * onCreateView must exist before any of these callbacks run.
 */
package com.galdetec.welvitra.my.personal;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.kevin.crop.UCrop;
import com.elbelix.etthree.utils.PermissionUtil;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.aliyun.oss.OssUtil;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.source.local.PersonLocalDataSource;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.databinding.ActivityPersonalInfoBinding;
import com.galdetec.welvitra.utils.BitmapUtil;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.elbelix.etthree.utils.StorageUtil;
import com.galdetec.welvitra.utils.imageloader.ImageLoaderProxy;
import com.galdetec.welvitra.utils.log.EtLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Also serves as the click listener for its own rows and for the items of the head-picture dialog,
 * so onClick tells them apart by view id.
 */
public class PersonalInfoFragment extends BaseSwipeBackFragment implements View.OnClickListener {

    private static final String HEAD_PIC_NAME = "head.jpg";
    /**
     * Request codes for the album and camera activities, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1;
    private static final int REQUEST_CODE_CUTTING = 2;
    public static final String TAG = "PersonalInfoFragment";

    private LinearLayout mLayoutBack;
    private TextView mTitle;

    private TextView mCC;
    private TextView mSSC;
    private TextView mReferee;

    /**
     * Rebuilt on every showPerson call with exactly three entries, where an empty string marks a
     * missing teacher name.
     */
    private ArrayList<String> mTeacherArrayList;

    private CircleImageView mCircleImageView;

    /**
     * Where UCrop writes the cropped image. It is one fixed file in the app cache directory, so
     * each crop overwrites the previous one.
     */
    private Uri mDestinationUri;
    /**
     * Local copy of the cropped head picture. Its file name also becomes the last segment of the
     * uploaded object key.
     */
    private String headPath;
    /**
     * Output file for the camera on external storage. It is removed after every crop result or
     * crop error.
     */
    private String mTempPhotoPath;
    /**
     * Created on each tap on the head image; the three dialog item handlers dismiss it, so they
     * rely on that tap having run first.
     */
    private Dialog dialog;

    private OssUtil ossUtil;  //上传阿里云工具

    /**
     * Last person shown. It stays null until the first successful load, so the QQ and referee taps
     * do nothing before then.
     */
    private Person mPerson;

    private PersonalViewModle personalViewModle;

    private TextView mNoFrequentlyteacher;  //无常用讲师提示
    private TextView mFrequentlyteacher;    //有常用讲师提示

    private ActivityPersonalInfoBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both image paths are fixed at creation, so the camera output and the crop output always
        // land in the same two files.
        mDestinationUri = Uri.fromFile(new File(getActivity().getCacheDir(), "cropImage.jpeg"));
        mTempPhotoPath = Environment.getExternalStorageDirectory()
                + File.separator + "photo.jpeg";

        String loginName = PreferenceHelper.getLoginName(getActivity());
        Long personId = PreferenceHelper.getPersonId(getActivity());
        // For example, login name "amy" with id 42 gives a file named amy_42.jpg in the screenshot
        // directory.
        headPath = StorageUtil.getExternalDirectoryScreenshot(getActivity())
                + File.separator + loginName + "_" + personId + ".jpg";

    }

    /**
     * viewmodel实现双向绑定的步骤
     * 1. 使用DataBindingUtil.bind替换普通的说使用的setContentView
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_personal_info, container, false);
        // The view is inflated first and then bound, so mBinding wraps the same view tree that
        // this method returns.
        mBinding = DataBindingUtil.bind(rootView);

        initViews(rootView);

        personalViewModle = PersonalInfoActivity.obtainViewModle(getActivity());

        // Observed with this fragment as the lifecycle owner. SUCCESS fills the views, ERROR shows
        // a toast, and any other status is ignored.
        personalViewModle.getPersonInfo(PreferenceHelper.getPersonId(getActivity()),
                PreferenceHelper.getPersonToken(getActivity()))
                .observe(this, new Observer<Resource<Person>>() {
                    @Override
                    public void onChanged(@Nullable Resource<Person> personResource) {
                        Status status = personResource.status;
                        if (status == Status.SUCCESS) {
                            showPerson(personResource.data);
                        } else if (status == Status.ERROR) {
                            showMessage(personResource.message);
                        }
                    }
                });

        return rootView;
    }

    private void initViews(View rootView) {
        mLayoutBack = rootView.findViewById(R.id.linearLayout_header_public_back);
        mLayoutBack.setOnClickListener(this);

        mTitle = rootView.findViewById(R.id.tv_header_tab1);
        // The header title is cleared and left blank.
        mTitle.setText("");

        mNoFrequentlyteacher = rootView.findViewById(R.id.no_frequentlyteacher);
        mFrequentlyteacher = rootView.findViewById(R.id.frequentlyteacher);

        mCircleImageView = mBinding.civPersonalInfoHead;

        // Placeholder text that showPerson later replaces with the stored referee.
        mBinding.refereeTxt.setText(R.string.referee_hint);

        mBinding.civPersonalInfoHead.setOnClickListener(this);
        mBinding.layoutNickname.setOnClickListener(this);
        mBinding.layoutQq.setOnClickListener(this);
        mBinding.bindPhone.setOnClickListener(this);
        // This listener is removed again in showPerson once a referee is set.
        mBinding.referee.setOnClickListener(this);
        mBinding.classPreference.setOnClickListener(this);
        mBinding.teachers.setOnClickListener(this);

        mCC = mBinding.cc;
        mSSC = mBinding.ssc;
        mReferee = mBinding.refereeTxt;

        // The OSS client is created and initialised here, before any upload can be started from
        // onActivityResult.
        ossUtil = new OssUtil(getActivity().getApplication());
        ossUtil.initOss();

        loadImage();  //显示头像

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {  //不隐藏
            personalViewModle.getPersonInfo(PreferenceHelper.getPersonId(getActivity()),
                    PreferenceHelper.getPersonToken(getActivity()))
                    .observe(this, new Observer<Resource<Person>>() {
                        @Override
                        public void onChanged(@Nullable Resource<Person> personResource) {
                            Status status = personResource.status;
                            if (status == Status.SUCCESS) {
                                showPerson(personResource.data);
                            } else if (status == Status.ERROR) {
                                showMessage(personResource.message);
                            }
                        }
                    });
        }
    }

    private void showMessage(String error) {
        MyToast.showMessage(getActivity(), error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout_header_public_back:
                this.backPress();
                break;

            case R.id.civ_personal_info_head:
                /*改头像，弹出对话框（拍照、从相册选择）*/

                View item = LayoutInflater.from(getActivity()).inflate(R
                        .layout.popup_choose_head_portrait, null);

                item.findViewById(R.id.tv_choose_head_photo).setOnClickListener(this);
                item.findViewById(R.id.tv_choose_head_albums).setOnClickListener(this);
                item.findViewById(R.id.tv_choose_head_cancel).setOnClickListener(this);

                dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
                dialog.setContentView(item);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                // With bottom gravity this offset lifts the dialog above the bottom edge; the
                // value is in pixels.
                lp.y = 20;//设置Dialog距离底部的距离
                window.setAttributes(lp);
                dialog.show();

                break;

            case R.id.tv_choose_head_photo:  //拍照
                // The picker is launched before the dialog closes. dialog is the instance made by
                // the head tap.
                getImageFromCamera();
                dialog.dismiss();
                break;

            case R.id.tv_choose_head_albums:  //相册
                getImageFromAlbum();
                dialog.dismiss();
                break;

            case R.id.tv_choose_head_cancel:
                dialog.dismiss();
                break;

            case R.id.layout_nickname:
                start(ChangeNicknameFragment.newInstance());
                break;

            case R.id.layout_qq:  //修改qq
                if (mPerson != null) {
                    // The QQ editor needs the person id and the current QQ, so it waits for a
                    // loaded person.
                    start(ChangeQQFragment.newInstance(mPerson.getPersonid(), mPerson.getQq()));
                }
                break;

            case R.id.referee:  //填写推荐人
                if (mPerson != null) {
                    // The referee editor gets only the person id. Once a referee exists,
                    // showPerson detaches this listener, so the branch is then unreachable.
                    start(ChangeRefereeFragment.newInstance(mPerson.getPersonid()));
                }
                break;

            case R.id.classPreference:
                start(ClassPreferenceFragment.newInstance());
                break;

        }
    }

    private void getImageFromAlbum() {
        Intent intentPick = new Intent(Intent.ACTION_PICK);
        intentPick.setType("image/*");

        PackageManager pm = getActivity().getPackageManager();
        // The picker starts only when some activity resolves ACTION_PICK for images; otherwise
        // nothing happens and nothing is shown.
        if (pm.resolveActivity(intentPick, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                startActivityForResult(intentPick, REQUEST_CODE_PICK_IMAGE);
            } catch (Exception e) {
                EtLog.e(TAG, "Intent.ACTION_PICK not found");
            }
        }
    }

    private void getImageFromCamera() {

        // If camera permission is missing, a toast asks the user to grant it by hand, and no
        // request is made.
        if (PermissionUtil.checkCamera()) {
            openCamera();
        } else {
            Toast.makeText(getActivity(), "请手动开启照相机权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void openCamera() {
        boolean availableCamera = getActivity().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA);
        if (availableCamera) {
            Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager pm = getActivity().getPackageManager();
            if (pm.resolveActivity(intentCapture, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                try {
                    // EXTRA_OUTPUT makes the camera write the full image to mTempPhotoPath. The
                    // returned intent may then carry no data, which is why the camera branch of
                    // onActivityResult checks only resultCode.
                    intentCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(mTempPhotoPath)));
                    startActivityForResult(intentCapture, REQUEST_CODE_CAPTURE_CAMEIA);

                } catch (Exception e) {
                    EtLog.e(TAG, "android.media.action.IMAGE_CAPTURE not found");
                }
            }
        } else {
            Toast.makeText(getActivity(), "打开摄像头失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Crops to a 1:1 ratio of at most 512 by 512 into mDestinationUri, using CropActivity as the
     * screen. The result comes back to this fragment under UCrop.REQUEST_CROP.
     */
    public void startCropActivity(Uri uri) {
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class)
                .start(getActivity(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            // A cancelled pick gives null data, which ends the flow here.
            if (data != null) {
                Uri uri = data.getData();
                startCropActivity(uri);
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
            if (resultCode == Activity.RESULT_OK) {
                // The camera image is read back from the fixed temp path rather than from the
                // result intent.
                startCropActivity(Uri.fromFile(new File(mTempPhotoPath)));
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {  //裁剪完成
            // RESULT_ERROR goes to handleCropError; any other result that carries data is treated
            // as a finished crop.
            if (data != null) {
                if (resultCode == UCrop.RESULT_ERROR) {
                    handleCropError(data);
                } else {
                    handleCropResult(data);
                }
            }
        } else if (requestCode == UCrop.RESULT_ERROR) {  //裁剪出错
            if (data != null) {
                handleCropError(data);
            }
        }
    }

    private void handleCropError(Intent result) {
        // The camera temp file is removed first, so it does not linger after a failed crop.
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ", cropError);
            // Shows the library's error message when one exists; otherwise a generic toast.
            Toast.makeText(getActivity(), cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropResult(Intent result) {
        deleteTempPhotoFile();

        // With no output URI nothing is saved or uploaded.
        final Uri uri = UCrop.getOutput(result);
        if (uri == null) {
            return;
        }

        try {
            // The cropped image is saved over headPath. If saving throws, nothing is uploaded.
            BitmapUtil.saveBitmap(BitmapUtil.getBitmapFromUri(getActivity(), uri, 300, 300), headPath);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Reached only after the bitmap was written, so uploadFile finds a current file at
        // headPath.
        uploadFile();  //上传头像
    }

    private void uploadFile() {
        File file = new File(headPath);
        // Uploads only when the saved file exists; otherwise it just logs.
        if (file != null && file.exists()) {

            int lastNameIndex = headPath.lastIndexOf("/");
            // The key is a fixed prefix plus the local file name, e.g. ".../amy_42.jpg" becomes
            // "public/img/head/amy_42.jpg", so each user overwrites one object.
            final String dir = "public/img/head/" + headPath.substring(lastNameIndex + 1);
            ossUtil.uploadFile(headPath, "web-resources-sz", dir, 0,
                    new OssUtil.UploadCallback() {
                        @Override
                        public void onSuccess(int taskId) {
                            // uploadFileDone posts its Glide work to the UI thread, so it does not
                            // depend on which thread calls onSuccess.
                            uploadFileDone(dir);
                        }

                        @Override
                        public void onFail(int taskId, IOException ioException, ClientException clientException,
                                           ServiceException serviceException) {
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize, int taskId) {
                        }
                    });
        } else {
            EtLog.e("OssUtil", "file not exit");
        }

    }

    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        // Does nothing when no temp file exists, for example after an album pick.
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * 根据uri获取从媒体获取的图片的绝对路径
     *
     * @param context
     * @param uri
     * @return
     */
    public static File getFileFromMediaUri(Context context, Uri uri) {
        if (uri.getScheme().toString().compareTo("content") == 0) {
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
            if (cursor != null) {
                cursor.moveToFirst();
                String filePath = cursor.getString(cursor.getColumnIndex("_data"));// 获取图片路径
                cursor.close();
                if (filePath != null) {
                    return new File(filePath);
                }
            }
        } else if (uri.getScheme().toString().compareTo("file") == 0) {
            return new File(uri.toString().replace("file://", ""));
        }
        return null;
    }

    /**
     * 校正名字，优先取中文名
     *
     * @param person
     * @param nameTxt
     */
    private void setName(Person person, TextView nameTxt) {
        // Prefers the Chinese name, then the English name, then the stored login name. Null and
        // empty strings count as missing, e.g. cnName "" with enName "Amy" shows "Amy".
        if (person == null || nameTxt == null) {
            return;
        }
        String cnName = person.getCnName();
        String enName = person.getEnName();
        String username = PreferenceHelper.readPerson(getActivity(), "person.loginName");
        boolean isCnExist = true;

        if (cnName != null && !"".equals(cnName)) {
            isCnExist = true;
        } else {
            isCnExist = false;
        }

        if (isCnExist) {
            nameTxt.setText(cnName);
        } else {
            if (enName != null && !"".equals(enName)) {
                nameTxt.setText(enName);
            } else {
                nameTxt.setText(username);
            }
        }
    }

    public void showPerson(Person person) {
        mPerson = person;
        mBinding.setPerson(mPerson);
        setName(person, mBinding.mainName);

        // The picture key from the server is written to preferences on every load, overwriting the
        // value stored by the last upload.
        savePersonHeadUrlToPref(person.getPictures());

        String cc = person.getCcName();
        if (cc != null && !"".equals(cc)) {
            // Null or empty adviser names are replaced with a placeholder text.
            mCC.setText(cc);
        } else {
            mCC.setText("暂无课程顾问");
        }

        String ssc = person.getSscName();
        if (ssc != null && !"".equals(ssc)) {
            mSSC.setText(ssc);
        } else {
            mSSC.setText("暂无学习服务顾问");
        }

        String referee = person.getReference();
        // A null referee shows as empty text.
        mReferee.setText(referee);

        // With no referee yet, the arrow is shown and the row stays tappable to enter one; once
        // set, the row becomes read-only.
        if (referee == null || "".equals(referee)) {
            mBinding.imageView4.setVisibility(View.VISIBLE);
            mBinding.referee.setOnClickListener(this);
        } else {
            mBinding.imageView4.setVisibility(View.GONE);
            mBinding.referee.setOnClickListener(null);
        }

        // Null teacher names become empty strings so the loop below can skip them.
        String fristTeacher = person.getTeacher1Name() == null ? "" : person.getTeacher1Name();
        String secondTeacher = person.getTeacher2Name() == null ? "" : person.getTeacher2Name();
        String thirdTeacher = person.getTeacher3Name() == null ? "" : person.getTeacher3Name();

        String str = "";

        mTeacherArrayList = new ArrayList<>();
        mTeacherArrayList.add(fristTeacher);
        mTeacherArrayList.add(secondTeacher);
        mTeacherArrayList.add(thirdTeacher);

        // Joins the non-empty names, each followed by "、". For example, "A", "", "C" builds
        // "A、C、".
        for (String teacher : mTeacherArrayList) {
            if ("".equals(teacher)) {
                continue;
            }
            str = str + teacher + "、";
        }

        // All three names were empty, so the placeholder replaces the teacher list.
        if ("".equals(str)) {
            mNoFrequentlyteacher.setVisibility(View.VISIBLE);
            mNoFrequentlyteacher.setText("暂无常用老师");
            mFrequentlyteacher.setVisibility(View.GONE);
            mBinding.arrowTeacher.setVisibility(View.GONE);
        } else {
            mNoFrequentlyteacher.setVisibility(View.GONE);
            mBinding.arrowTeacher.setVisibility(View.GONE);
            mFrequentlyteacher.setVisibility(View.VISIBLE);

            // Drops the trailing separator, turning "A、C、" into "A、C".
            String s = str.substring(0, str.lastIndexOf("、"));
            mFrequentlyteacher.setText(s);
        }

    }


    /**
     * 上传阿里云成功后刷新头像
     *
     * @param fileName
     */
    private void uploadFileDone(final String fileName) {

        EtLog.d(TAG, "upload person picture path: " + fileName);
        //使用新的UUID作为图片签名以便刷新缓存加载服务器上头像
        final String uuid = UUID.randomUUID().toString();
        // A new random signature changes Glide's cache key, so the image at the same URL is
        // fetched again. Storing it in ImageLoaderProxy lets loadImage reuse it later.
        ImageLoaderProxy.getInstance().setUuid(uuid);

        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The URL is the bucket's public host plus the uploaded object key.
                    String url = "http://web-resources-sz.oss-cn-shenzhen.aliyuncs.com/" + fileName;
                    Glide.with(getActivity()).load(url)
                            .signature(new StringSignature(ImageLoaderProxy.getInstance().getUuid()))
                            .error(R.drawable.default_head)
                            .into(mCircleImageView);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        String token = PreferenceHelper.getPersonToken(getActivity());
        Long id = PreferenceHelper.getPersonId(getActivity());
        // Token, person id and the new key are handed to the view model.
        personalViewModle.insertHeadUrl(token, id, fileName);

        // The database copy is updated only when a person is loaded. The preference copy is always
        // written.
        savePersonHeadUrlToDB(fileName);
        savePersonHeadUrlToPref(fileName);
    }

    /*首次加载图片*/
    private void loadImage() {
        // Uses the signature currently held by ImageLoaderProxy, so the cached picture is reused
        // until an upload replaces that signature.
        String url = ImageLoaderProxy.getPersonPictureUrl(getActivity());
        Glide.with(getActivity()).load(url).signature(
                new StringSignature(ImageLoaderProxy.getInstance().getUuid()))
                .error(R.drawable.default_head).into(mCircleImageView);
    }

    private void savePersonHeadUrlToDB(String pictureUrl) {
        if (mPerson == null) {
            EtLog.e(TAG, "person == null");
            return;
        }

        // Updates the in-memory person before saving it, so mPerson and the stored record hold the
        // same key.
        mPerson.setPictures(pictureUrl);
        PersonLocalDataSource.getInstance(getActivity()).save(mPerson);
    }

    private void savePersonHeadUrlToPref(String pictureUrl) {
        // Writes a one-entry map under "person.pictures". showPerson and uploadFileDone both call
        // this, so whichever runs last decides the stored value.
        Map<String, String> pmap = new HashMap<>();
        pmap.put("person.pictures", pictureUrl);
        PreferenceHelper.savePerson(getActivity(), pmap);
    }
}
