/*
 * A form screen for adding a diet, medication or laboratory record with attached photos. The
 * "type" intent extra decides the title, which extra fields appear and where the category
 * spinner's items come from: diet categories come from paired string arrays, and medication and
 * laboratory categories come from server calls. Photos are picked through PictureSelector, come
 * back in onActivityResult and are shown in a three-column grid backed by selectList. Saving needs
 * at least one photo. It then checks the fields for the current type, builds a text map and a map
 * of file bodies from the compressed image paths, and posts them through MonitorDataServiceApi. A
 * result code of "1" reports RESULT_OK and closes the screen.
 */
package com.android.drp.mvp.view.activity.monitor;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.NumberPicker;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.MonitorBean.DrugTypeBean;
import com.android.drp.mvp.model.SpinnerItem;
import com.android.drp.mvp.presenter.api.MonitorDataServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.adapter.GridImageAdapter;
import com.android.drp.util.RegexUtils;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.datepicker.CustomDatePicker;
import com.android.drp.widget.spinner.nicespinner.NiceSpinner;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One onClick handles every click registered in this class and dispatches on the view id: back,
 * save, the time row, and the dosage and frequency fields.
 */
public class MonitorDataAddDietActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.iv_back_icon)
    ImageView iv_back_icon;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_save)
    Button btn_save;

    @BindView(R.id.r_layout_title)
    RelativeLayout r_layout_title;
    /**
     * Bound to R.id.selectTime, which is the id the onClick switch matches to open the date
     * picker.
     */
    @BindView(R.id.selectTime)
    RelativeLayout layout_select_time;

    /**
     * Made visible only for the "Laboratory" type in initData. Nothing here hides it, so for other
     * types its visibility comes from the layout.
     */
    @BindView(R.id.layout_check_name)
    LinearLayout layout_check_name;
    /**
     * Made visible only for the "Medication" type in initData, which shows the drug name field.
     */
    @BindView(R.id.layout_medicine_name)
    LinearLayout layout_medicine_name;

    @BindView(R.id.et_checkName)
    EditText et_checkName;

    @BindView(R.id.tv_record_time)
    TextView tv_record_time;

    @BindView(R.id.text_select)
    TextView text_select;//选择

    /**
     * Created in initWidget. Its handler writes the chosen time string straight into
     * tv_record_time, and saveInfo sends that text.
     */
    private CustomDatePicker customDatePicker;

    /**
     * Read from the intent in initData and switched on again in saveInfo. A switch on a null
     * String throws NullPointerException, so the extra must be present. A value other than the
     * three cases leaves the form unconfigured, and save then does nothing after the photo check.
     */
    private String type;

    /**
     * Category spinner for every type. saveInfo sends its selected item's value id as fdietType,
     * fdrugType or fcheckType, depending on the type.
     */
    @BindView(R.id.type_group)
    NiceSpinner type_group;

    /**
     * Dosage number. It is filled only by the 1 to 100 NumberPicker, and saveInfo rejects it while
     * blank.
     */
    @BindView(R.id.type_measure)
    TextView type_measure;
    @BindView(R.id.type_measure_unit)
    NiceSpinner type_measure_unit;
    /**
     * Frequency number. It is filled only by the 1 to 20 NumberPicker, and saveInfo rejects it
     * while blank.
     */
    @BindView(R.id.type_frequency)
    TextView type_frequency;
    @BindView(R.id.type_frequency_unit)
    NiceSpinner type_frequency_unit;

    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.et_medication_name)
    EditText et_medication_name;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;

    /**
     * Caps the grid adapter, caps the gallery selection, and is inserted into the prompt text, so
     * changing it changes all three together.
     */
    private int maxSelectNum = 9;

    /**
     * The currently picked media. The gallery call passes it as preselected items, saveInfo needs
     * at least one entry and uploads each entry's compressed file, and onActivityResult replaces
     * it with a new list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Stays null until initData or a server callback builds it. Each load builds a fresh list
     * rather than appending.
     */
    private List<SpinnerItem> lt_type = null;
    /**
     * Filled only in the drug combo callback, from entries whose FTYPE is "2". It is appended to
     * there and never cleared.
     */
    private List<SpinnerItem> lt_type_frequency_unit = new ArrayList<>();
    /**
     * Filled only in the drug combo callback, from entries whose FTYPE is "3".
     */
    private List<SpinnerItem> lt_type_measure_unit = new ArrayList<>();
    private GridImageAdapter adapter;

    private PopupWindow pop;

    @Override protected int getContentView() {
        return R.layout.activity_add_diet;
    }

    /**
     * Sets up the parts of the screen that do not depend on the record type: the title bar, click
     * listeners, the photo grid with its preview handling, the default record time and the date
     * picker.
     */
    @Override protected void initWidget() {
        super.initWidget();
        // Lets the content lay out under the status bar while keeping insets stable. The title bar
        // then gets the app's main colour.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        AppManager.addActivityBase(this);
        r_layout_title.setBackgroundColor(getResources().getColor(R.color.app_main_color));
        tv_title.setTextColor(getResources().getColor(R.color.white));
        iv_back_icon.setImageResource(R.mipmap.btn_back_white);
        btn_back.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        layout_select_time.setOnClickListener(this);
        // A vertical grid of three columns for the photo thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // onAddPicClickListener is a field initialiser, so it has already been assigned by
        // construction time and is non-null when passed here.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter keeps this list reference. When onActivityResult swaps selectList for a new
        // list, it must call setList again or the grid would keep showing the old list.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList directly, so the click is ignored while nothing has
                // been picked.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The mime type maps to 1, 2 or 3, which pick image, video or audio preview.
                    // Any other value leads to no preview.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(MonitorDataAddDietActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(MonitorDataAddDietActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(MonitorDataAddDietActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        tv_prompt.setText(getString(R.string.add_record_prompt, maxSelectNum));

        // This string seeds both the displayed record time and the picker's upper bound, in the
        // same "yyyy-MM-dd HH:mm" form that the picker returns and show() receives. Locale.CHINA
        // fixes the digit and format rules regardless of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        tv_record_time.setText(now);

        //时间选择器
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override public void handle(String time) {

                tv_record_time.setText(time);

            }
        }, "2010-01-01 00:00", now);
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(true);
    }

    /**
     * Configures the form for the type extra. The diet categories are filled synchronously, while
     * the medication and laboratory categories arrive later from server callbacks.
     */
    @Override protected void initData() {
        super.initData();
        type = getIntent().getStringExtra("type");
        switch (type) {
            case "Diet":
                tv_title.setText(R.string.add_diet);
                text_select.setText(R.string.select_text_diet);
                lt_type = new ArrayList<SpinnerItem>();
                // The id and name arrays are read in step by index, so they must have the same
                // length and order. Entry i becomes SpinnerItem(id[i], name[i]), and a shorter
                // name array would throw IndexOutOfBoundsException.
                int size = Arrays.asList(getResources().getStringArray(R.array.group_diet_id)).size();
                for (int i = 0; i < size; i++) {
                    lt_type.add(new SpinnerItem(Arrays.asList(
                            getResources().getStringArray(R.array.group_diet_id)).get(i),
                            Arrays.asList(getResources().getStringArray(R.array.group_diet_name))
                                    .get(i)));
                }
                type_group.attachDataSource(lt_type);
                break;
            case "Medication":
                // The request starts before the title is set. The spinners fill only when its
                // callback succeeds.
                doGetDrugComboList();
                tv_title.setText(R.string.add_medication);
                text_select.setText(R.string.select_text_medication);
                layout_medicine_name.setVisibility(View.VISIBLE);
                // The dosage and frequency pickers get click listeners only for medication, so for
                // the other types those fields are inert.
                type_measure.setOnClickListener(this);
                type_frequency.setOnClickListener(this);
                break;
            case "Laboratory":
                // The laboratory categories are loaded from the server and attached when the
                // callback succeeds.
                doGetCheckType();
                tv_title.setText(R.string.add_laboratory);
                text_select.setText(R.string.select_text_laboratory);
                layout_check_name.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Opens the image gallery (images only, 1 to maxSelectNum, multiple selection, camera allowed)
     * with the current picks preselected. The returned list is therefore the complete new
     * selection, which is why onActivityResult replaces selectList instead of appending.
     * compress(true) is what gives saveInfo the getCompressPath values it uploads.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener =
            new GridImageAdapter.onAddPicClickListener() {
                @Override public void onAddPicClick() {
                    PictureSelector.create(MonitorDataAddDietActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(maxSelectNum)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)
                            .isCamera(true)
                            .imageFormat(PictureMimeType.PNG)
                            .isZoomAnim(true)
                            .sizeMultiplier(0.5f)
                            .setOutputCameraPath("/CustomPath")
                            .compress(true)
                            .hideBottomControls(true)
                            .freeStyleCropEnabled(true)
                            .showCropFrame(true)
                            .showCropGrid(true)
                            .selectionMedia(selectList)
                            .previewEggs(true)
                            .cropCompressQuality(90)
                            .minimumCompressSize(100)
                            .synOrAsy(true)
                            .rotateEnabled(true)
                            .videoMaxSecond(15)
                            .videoMinSecond(10)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            };

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_save:
                saveInfo();
                break;
            case R.id.selectTime:
                // The picker opens at the time currently shown, which is either the default now or
                // the last choice.
                customDatePicker.show(tv_record_time.getText().toString());
                break;
            case R.id.type_frequency:
                // A new picker is built on every click and kept in the picker field, replacing the
                // previous one.
                picker = new NumberPicker(this);
                picker.setItemWidth(100);
                picker.setCycleDisable(false);
                picker.setOffset(3);
                picker.setTitleText(getString(R.string.label_medication_frequency));
                picker.setRange(1, 20, 1);

                // Preselects only when the text is digits. For example, "5" opens the picker on 5,
                // while blank text opens it on its default item and skips parseInt.
                if (RegexUtils.checkDigit(type_frequency.getText().toString())) {
                    picker.setSelectedItem(Integer.parseInt(type_frequency.getText().toString()));
                }
                picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override public void onNumberPicked(int index, Number item) {
                        // The picked Number is shown as a plain integer string, which saveInfo
                        // later sends as fdrugFreqValue.
                        type_frequency.setText(String.valueOf(item.intValue()));
                    }
                });
                picker.show();
                break;
            case R.id.type_measure:
                picker = new NumberPicker(this);
                picker.setItemWidth(100);
                picker.setCycleDisable(false);
                picker.setOffset(3);
                picker.setTitleText(getString(R.string.label_medication_measure));
                picker.setRange(1, 100, 1);

                // Same guard as for frequency: non-digit text skips parseInt and the preselection.
                if (RegexUtils.checkDigit(type_measure.getText().toString())) {
                    picker.setSelectedItem(Integer.parseInt(type_measure.getText().toString()));
                }
                picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override public void onNumberPicked(int index, Number item) {
                        type_measure.setText(String.valueOf(item.intValue()));
                    }
                });
                picker.show();
                break;
        }
    }

    /**
     * Checks the form and uploads one record. The photo check runs first for all types, then
     * type-specific checks, then a text map and a file map go to the endpoint for the type. Any
     * failed check shows a toast and returns before anything is sent.
     */
    private void saveInfo() {
        Map<String, String> dataMaps = new HashMap<String, String>();
        Map<String, RequestBody> mapPic = new HashMap<String, RequestBody>();
        // No record of any type can be saved without at least one photo.
        if (selectList.size() < 1) {
            ToastSimple.show(DRPApplication.getInstance(), R.string.label_prompt_select_pic);
            return;
        }

        switch (type) {
            case "Diet":
                // The user id comes from AppManager. The category, time and remarks are taken as
                // displayed text, and the remarks may be empty.
                dataMaps.put("fuserId", AppManager.getUserId());
                dataMaps.put("fdietType", type_group.getItemValueId());
                dataMaps.put("frecDate", tv_record_time.getText().toString());
                dataMaps.put("fdietDesc", et_remarks.getText().toString());

                for (LocalMedia image : selectList) {
                    // Uses the compressed copy's path, produced by the compress(true) gallery
                    // option.
                    File file = new File(image.getCompressPath());
                    mapPic.put("pics\";filename=\"" + file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
                OnSuccessAndFaultListener saveInfoDiet =
                        new OnSuccessAndFaultListener<BaseResultBean>() {

                            @Override public void onSuccess(BaseResultBean result) {
                                // Concatenating with "" compares the code as text whether it is a
                                // number or a string. A null code becomes "null" and falls to the
                                // error branch.
                                if ("1".equals("" + result.code)) {
                                    ToastSimple.show(DRPApplication.getInstance(),
                                            R.string.label_prompt_upload_success_diet);
                                    // Reports success to the activity that started this screen
                                    // before closing.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    // On a non-"1" code the server's own desc text is shown, and
                                    // the screen stays open for a retry.
                                    ToastSimple.show(DRPApplication.getInstance(), result.desc, 17);
                                }
                            }
                        };
                MonitorDataServiceApi.doUpDietRecord(
                        new OnSuccessAndFaultSub<BaseResultBean>(saveInfoDiet, this, true),
                        dataMaps, mapPic);
                break;
            case "Medication":
                // Checked in order: name, dosage, frequency. The first blank one shows its toast
                // and stops the save. isTrimEmpty also rejects whitespace-only text.
                if (StringUtils.isTrimEmpty(et_medication_name.getText().toString())) {
                    ToastSimple.show(DRPApplication.getInstance(),
                            R.string.label_hint_medication_name);
                    return;
                }
                if (StringUtils.isTrimEmpty(type_measure.getText().toString())) {
                    ToastSimple.show(DRPApplication.getInstance(),
                            R.string.label_medication_select_measure);
                    return;
                }
                if (StringUtils.isTrimEmpty(type_frequency.getText().toString())) {
                    ToastSimple.show(DRPApplication.getInstance(),
                            R.string.label_medication_select_frequency);
                    return;
                }
                dataMaps.put("fuserId", AppManager.getUserId());
                // The units are the value ids of the two unit spinners filled by the drug combo
                // call, while the numbers are the displayed picker values.
                dataMaps.put("fdrugType", type_group.getItemValueId());
                dataMaps.put("fdrugName", et_medication_name.getText().toString());
                dataMaps.put("fdrugFreqValue", type_frequency.getText().toString());
                dataMaps.put("fdrugFreq", type_frequency_unit.getItemValueId());
                dataMaps.put("fdrugDosage", type_measure.getText().toString());
                dataMaps.put("fdrugDosageUnit", type_measure_unit.getItemValueId());
                // Each endpoint uses its own key for the record time: frecDate for diet,
                // frecordDate here and fcheckTime for laboratory.
                dataMaps.put("frecordDate", tv_record_time.getText().toString());
                dataMaps.put("fdrugDesc", et_remarks.getText().toString());

                for (LocalMedia image : selectList) {
                    File file = new File(image.getCompressPath());
                    mapPic.put("pics\";filename=\"" + file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
                OnSuccessAndFaultListener saveInfoMd =
                        new OnSuccessAndFaultListener<BaseResultBean>() {

                            @Override public void onSuccess(BaseResultBean result) {
                                if ("1".equals("" + result.code)) {
                                    ToastSimple.show(DRPApplication.getInstance(),
                                            R.string.label_prompt_upload_success_medication);
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    ToastSimple.show(DRPApplication.getInstance(), result.desc, 17);
                                }
                            }
                        };
                MonitorDataServiceApi.doUpLoadDrugRecord(
                        new OnSuccessAndFaultSub<BaseResultBean>(saveInfoMd, this, true), dataMaps,
                        mapPic);
                break;
            case "Laboratory":
                // Uses isEmpty rather than isTrimEmpty, so a check name made only of spaces passes
                // this check.
                if (StringUtils.isEmpty(et_checkName.getText().toString())) {
                    ToastSimple.show(DRPApplication.getInstance(), R.string.label_hint_check_name);
                    return;
                }
                dataMaps.put("fuserId", AppManager.getUserId());
                dataMaps.put("fcheckType", type_group.getItemValueId());
                dataMaps.put("fcheckName", et_checkName.getText().toString());
                dataMaps.put("fcheckTime", tv_record_time.getText().toString());
                dataMaps.put("fcheckDesc", et_remarks.getText().toString());

                for (LocalMedia image : selectList) {
                    File file = new File(image.getCompressPath());
                    mapPic.put("pics\";filename=\"" + file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
                OnSuccessAndFaultListener saveInfoCheck =
                        new OnSuccessAndFaultListener<BaseResultBean>() {

                            @Override public void onSuccess(BaseResultBean result) {
                                if ("1".equals("" + result.code)) {
                                    ToastSimple.show(DRPApplication.getInstance(),
                                            R.string.label_prompt_upload_success_laboratory);
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    ToastSimple.show(DRPApplication.getInstance(), result.desc, 17);
                                }
                            }
                        };
                MonitorDataServiceApi.doUpCheckRecord(
                        new OnSuccessAndFaultSub<BaseResultBean>(saveInfoCheck, this, true),
                        dataMaps, mapPic);
                break;

        }

    }

    /**
     * Holds the most recently built NumberPicker. It is reassigned on each dosage or frequency
     * click.
     */
    NumberPicker picker;

    /**
     * @Des 获取用药的种类、单位等信息
     **/
    private void doGetDrugComboList() {
        try {
            OnSuccessAndFaultListener comboList =
                    new OnSuccessAndFaultListener<BaseResultBean<List<DrugTypeBean>>>() {

                        @Override public void onSuccess(BaseResultBean<List<DrugTypeBean>> result) {
                            if ("1".equals("" + result.code)) {
                                List<DrugTypeBean> list = (List<DrugTypeBean>) result.entity;
                                lt_type = new ArrayList<SpinnerItem>();
                                for (int i = 0; i < list.size(); i++) {
                                    if ("1".equals(list.get(i).getFTYPE())) {
                                        lt_type.add(new SpinnerItem(list.get(i).getFCODE(),
                                                list.get(i).getFNAME()));
                                    }
                                    if ("2".equals(list.get(i).getFTYPE())) {
                                        lt_type_frequency_unit.add(
                                                new SpinnerItem(list.get(i).getFCODE(),
                                                        list.get(i).getFNAME()));
                                    }
                                    if ("3".equals(list.get(i).getFTYPE())) {
                                        lt_type_measure_unit.add(
                                                new SpinnerItem(list.get(i).getFCODE(),
                                                        list.get(i).getFNAME()));
                                    }
                                }
                                if (lt_type != null) {
                                    type_group.attachDataSource(lt_type);
                                }
                                if (lt_type_frequency_unit != null) {
                                    type_frequency_unit.attachDataSource(lt_type_frequency_unit);
                                }
                                if (lt_type_measure_unit != null) {
                                    type_measure_unit.attachDataSource(lt_type_measure_unit);
                                }
                                // The unit spinners get their background only after a successful
                                // load.
                                type_frequency_unit.setBackground(
                                        getResources().getDrawable(R.mipmap.btn_blue_white));
                                type_measure_unit.setBackground(
                                        getResources().getDrawable(R.mipmap.btn_blue_white));
                            }
                        }
                    };
            // The user id from AppManager is sent with the request, and the subscriber wraps the
            // callback with this activity.
            MonitorDataServiceApi.doGetDrugComboList(
                    new OnSuccessAndFaultSub<BaseResultBean<List<DrugTypeBean>>>(comboList, this,
                            true), AppManager.getUserId());
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request are printed and swallowed,
            // leaving the spinners empty.
            e.printStackTrace();
        }
    }

    /**
     * @Des 获取化验类别信息
     **/
    private void doGetCheckType() {
        try {

            OnSuccessAndFaultListener comboList =
                    new OnSuccessAndFaultListener<BaseResultBean<List<DrugTypeBean>>>() {

                        @Override public void onSuccess(BaseResultBean<List<DrugTypeBean>> result) {
                            if ("1".equals("" + result.code)) {
                                // The entity is cast to a list of DrugTypeBean, the same bean the
                                // drug call uses. Each entry is reduced to FCODE and FNAME.
                                List<DrugTypeBean> list = (List<DrugTypeBean>) result.entity;
                                lt_type = new ArrayList<SpinnerItem>();
                                for (int i = 0; i < list.size(); i++) {
                                    lt_type.add(new SpinnerItem(list.get(i).getFCODE(),
                                            list.get(i).getFNAME()));
                                }
                                if (lt_type != null) {
                                    type_group.attachDataSource(lt_type);
                                }
                            }
                        }
                    };
            MonitorDataServiceApi.doGetCheckType(
                    new OnSuccessAndFaultSub<BaseResultBean<List<DrugTypeBean>>>(comboList, this,
                            true), AppManager.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on RESULT_OK with CHOOSE_REQUEST. A cancelled gallery leaves the previous
     * selection and grid as they were.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // The new list replaces the old one and is handed to the adapter again,
                    // because the adapter still holds the previous reference.
                    selectList = new ArrayList<>();
                    selectList.addAll(images);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }

        }
    }

}
