/*
 * Builds the symptom section of a follow-up form: one check box per entry of a string array chosen
 * by follow-up type, plus a free-text field for other symptoms. setFollowUpType must run first,
 * since it creates the boxes and records the type that encoding and decoding depend on. The fill
 * methods pack the checked boxes and the presence of text into one integer bit mask on the record,
 * and store the text as a Symptom entry in its other list; the set methods reverse this. Listeners
 * keep the first box, the no-symptom choice, exclusive of the other boxes and of typed text.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.LogUtil;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.DbOtherInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.entity.HyOtherInVM;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpOutVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.OtherInVM;
import com.valretec.bskydoctor.view.LabelGroupEx;

import java.util.ArrayList;
import java.util.List;

public class FullFormSymptomModuleView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.no_symptom_layout)
    LinearLayout mNoSymptomLayout;
    @BindView(R.id.other_symptom_layout)
    LabelGroupEx mOtherSymptomLayout;
    @BindView(R.id.please_input_more_et)
    EditText mPleaseInputMoreEt;
    @BindView(R.id.please_input_more_relativelayout)
    RelativeLayout mPleaseInputMoreRelativelayout;
    /**
     * Boxes in array order; the index is the bit position used by getSymptomContent and
     * setSymptomContent, and index 0 is the no-symptom box.
     */
    List<CheckBox> checkBoxes = new ArrayList<>();
    private Context context;
    /**
     * Set by setFollowUpType and read whenever the mask is built or decoded.
     */
    private CommonInfo.FollowUpType followUpType;

    public FullFormSymptomModuleView(Context context) {
        super(context);
        this.context = context;
        setupViews();
    }

    public FullFormSymptomModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupViews();
    }

    public FullFormSymptomModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        // Inflating with this as root attaches the layout and returns this view, so bind fills the
        // annotated fields of this class.
        View mRootView = LayoutInflater.from(context).inflate(R.layout.view_ff_symptom_module, this);
        ButterKnife.bind(mRootView);

        mPleaseInputMoreEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any typed text clears the no-symptom box, which is found by its label rather
                // than by its index.
                if (s.length() > 0) {
                    for (CheckBox c : checkBoxes) {
                        if (context.getString(R.string.no_symptom).equals(c.getText().toString())) {
                            c.setChecked(false);
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setFollowUpType(CommonInfo.FollowUpType followUpType) {
        this.followUpType = followUpType;
        String[] mSymptomArray = null;
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            mSymptomArray = getResources().getStringArray(R.array.db_symptom);
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            mSymptomArray = getResources().getStringArray(R.array.hy_symptom);
        } else if (followUpType == CommonInfo.FollowUpType.HY_AND_DB) {
            mSymptomArray = getResources().getStringArray(R.array.hy_and_db_symptom);
        }

        // Box 0 goes to the no-symptom row and the rest to the label group; every box is also
        // appended to checkBoxes, so each call adds a further set of boxes.
        for (int i = 0; i < mSymptomArray.length; i++) {
            // Each box is 30 dp high with a 10 dp left margin; the top and bottom margins of 10
            // are raw pixels.
            LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, CommonUtils.dp2px(context, 30.0F));
            ll.setMargins(CommonUtils.dp2px(context, 10.0F), 10, 0, 10);
            CheckBox mCheckBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.flow_textview, null);
            mCheckBox.setText(mSymptomArray[i]);
            mCheckBox.setOnCheckedChangeListener(this);
            if (i == 0) {
                mNoSymptomLayout.addView(mCheckBox, ll);
            } else {
                mOtherSymptomLayout.addView(mCheckBox, ll);
            }
            checkBoxes.add(mCheckBox);
        }
    }

    public DbFollowUpInVM fillDbFollowUp(DbFollowUpInVM dbFollowUpInVM) {

        dbFollowUpInVM.getCmDiab().setSymptom(getSymptomContent());

        // Every existing Symptom entry, matched case-insensitively, is removed; i-- steps back
        // after a removal so the element that shifts into slot i is still checked.
        List<DbOtherInVM> other = dbFollowUpInVM.getOther();
        for (int i = 0; i < other.size(); i++) {
            if (other.get(i).getAttrName() != null && other.get(i).getAttrName().equalsIgnoreCase("Symptom")) {
                dbFollowUpInVM.getOther().remove(i--);
            }
        }

        // Exactly one fresh Symptom entry is appended, even when the text is empty, and the same
        // record passed in is returned.
        DbOtherInVM mDbOtherInVM = new DbOtherInVM();
        mDbOtherInVM.setAttrName("Symptom");
        mDbOtherInVM.setOtherText(mPleaseInputMoreEt.getText().toString());

        dbFollowUpInVM.getOther().add(mDbOtherInVM);
        return dbFollowUpInVM;
    }

    public HyFollowUpInVM fillHyFollowUp(HyFollowUpInVM hyFollowUp) {

        // Same steps as fillDbFollowUp, on the hypertension record types.
        hyFollowUp.getCmHyper().setSymptom(getSymptomContent());

        List<HyOtherInVM> other = hyFollowUp.getOther();
        for (int i = 0; i < other.size(); i++) {
            if (other.get(i).getAttrName() != null && other.get(i).getAttrName().equalsIgnoreCase("Symptom")) {
                hyFollowUp.getOther().remove(i--);
            }
        }

        HyOtherInVM mHyOtherInVM = new HyOtherInVM();
        mHyOtherInVM.setAttrName("Symptom");
        mHyOtherInVM.setOtherText(mPleaseInputMoreEt.getText().toString());

        hyFollowUp.getOther().add(mHyOtherInVM);

        return hyFollowUp;
    }


    public HyDbFollowUpInVM fillHyDbFollowUp(HyDbFollowUpInVM hyDbFolloeUpInVM) {
        // Same steps again, on the combined hypertension and diabetes record.
        hyDbFolloeUpInVM.getCmHyDb().setSymptom(getSymptomContent());

        List<OtherInVM> other = hyDbFolloeUpInVM.getOther();
        for (int i = 0; i < other.size(); i++) {
            if (other.get(i).getAttrName() != null && other.get(i).getAttrName().equalsIgnoreCase("Symptom")) {
                hyDbFolloeUpInVM.getOther().remove(i--);
            }
        }

        OtherInVM mHyDbOtherInVM = new OtherInVM();
        mHyDbOtherInVM.setAttrName("Symptom");
        mHyDbOtherInVM.setOtherText(mPleaseInputMoreEt.getText().toString());

        hyDbFolloeUpInVM.getOther().add(mHyDbOtherInVM);

        return hyDbFolloeUpInVM;
    }

    private String getStringRes(int txtId) {
        return getResources().getString(txtId);
    }

    public void setDBContent(DbFollowUpInVM dbFollowUpInVM) {
        // A null mask leaves the boxes as they are; the boxes must already exist from
        // setFollowUpType.
        if (dbFollowUpInVM.getCmDiab().getSymptom() != null) {
            setSymptomContent(dbFollowUpInVM.getCmDiab().getSymptom());
        }

        String otherstr = "";
        List<DbOtherInVM> otherList = dbFollowUpInVM.getOther();
        // If several Symptom entries exist, the last one wins; with none, the field is cleared to
        // an empty string.
        for (DbOtherInVM other : otherList) {
            if (other.getAttrName() != null && other.getAttrName().equalsIgnoreCase("Symptom")) {
                otherstr = other.getOtherText();
            }
        }
        // The text is set after the boxes, so restored text is not wiped when a restored
        // no-symptom box clears the field, and non-empty text then unchecks that box.
        mPleaseInputMoreEt.setText(otherstr);
    }

    public void setHYContent(HyFollowUpInVM hyFollowUpInVM) {
        if (hyFollowUpInVM.getCmHyper().getSymptom() != null) {
            setSymptomContent(hyFollowUpInVM.getCmHyper().getSymptom());
        }

        String otherstr = "";
        List<HyOtherInVM> otherList = hyFollowUpInVM.getOther();
        for (HyOtherInVM other : otherList) {
            if (other.getAttrName() != null && other.getAttrName().equalsIgnoreCase("Symptom")) {
                otherstr = other.getOtherText();
            }
        }
        mPleaseInputMoreEt.setText(otherstr);
    }

    public void setHYDBContent(HyDbFollowUpOutVM hyDbFollowUpOutVM) {

        // Here the mask is a primitive, so zero rather than null means there is nothing to
        // restore.
        if (hyDbFollowUpOutVM.getCmHyDb().getSymptom() != 0) {
            setSymptomContent(hyDbFollowUpOutVM.getCmHyDb().getSymptom());
        }

        String otherstr = "";
        List<HyDbFollowUpOutVM.OtherJson> otherList = hyDbFollowUpOutVM.getOther();
        for (HyDbFollowUpOutVM.OtherJson other : otherList) {
            if (other.getAttrName() != null && other.getAttrName().equalsIgnoreCase("Symptom")) {
                otherstr = other.getOtherText();
            }
        }
        mPleaseInputMoreEt.setText(otherstr);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only views with the checkbox_list id are handled, and only when they are being checked.
        if (buttonView.getId() == R.id.checkbox_list) {
            if (isChecked) {
                for (int i = 0; i < checkBoxes.size(); i++) {
                    // Checking a symptom unchecks the no-symptom box; checking the no-symptom box
                    // unchecks every other box and clears the text field. The nested
                    // setChecked(false) calls re-enter this method with isChecked false, so they
                    // stop there.
                    if (!getStringRes(R.string.no_symptom).equals(buttonView.getText().toString())) {
                        if (getStringRes(R.string.no_symptom).equals(checkBoxes.get(i).getText().toString())) {
                            checkBoxes.get(i).setChecked(false);
                        }
                    } else {
                        if (!getStringRes(R.string.no_symptom).equals(checkBoxes.get(i).getText().toString())) {
                            checkBoxes.get(i).setChecked(false);
                            mPleaseInputMoreEt.setText("");
                        }
                    }
                }
            }
        }
    }

    // Checked boxes form a bit mask; for diabetes all but the first are shifted by 8, bit 17 marks free text
    private int getSymptomContent() {
        // Example for diabetes with boxes 1 and 3 checked and text typed: 2^9 + 2^11 + 2^17 = 512
        // + 2048 + 131072 = 133632. For hypertension, boxes 0 and 2 give 1 + 4 = 5. Math.pow
        // returns a double, and += casts the sum back to int.
        int mSymptomsInt = 0;
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                if (i == 0) {
                    mSymptomsInt += Math.pow(2, i);
                } else {
                    // Any other follow-up type adds nothing for boxes past the first.
                    if (followUpType == CommonInfo.FollowUpType.DIABETES) {
                        mSymptomsInt += Math.pow(2, i + 8);
                    } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION || followUpType == CommonInfo.FollowUpType.HY_AND_DB) {
                        mSymptomsInt += Math.pow(2, i);
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(mPleaseInputMoreEt.getText())) {
            mSymptomsInt += Math.pow(2, 17);
        }
        return mSymptomsInt;
    }

    private void setSymptomContent(int symptomInt) {
        // Reversing the binary string puts bit i at character i: 5 becomes "101", and 2560 becomes
        // "000000000101", with ones at positions 9 and 11.
        StringBuffer mStringBuffer = new StringBuffer(Integer.toBinaryString(symptomInt));
        String symptomStr = mStringBuffer.reverse().toString();
        LogUtil.log("symptomInt=" + symptomInt + "     symptomStr=" + symptomStr);

        for (int i = 0; i < symptomStr.length(); i++) {
            if (String.valueOf(symptomStr.charAt(i)).equals("1")) {
                // Bits 0 to 8 select box i directly. Bits 9 to 16 select box i for the combined
                // type and box i - 8 otherwise, so the diabetes mask from the example restores
                // boxes 1 and 3. Bit 17, the text flag, and any higher bits are skipped here,
                // since the text comes from the other list.
                if (i < 9) {
                    // Each setChecked(true) runs onCheckedChanged, so the exclusivity between the
                    // no-symptom box and the rest also applies while restoring.
                    checkBoxes.get(i).setChecked(true);
                } else if (i < 17) {
                    if (followUpType == CommonInfo.FollowUpType.HY_AND_DB) {
                        checkBoxes.get(i).setChecked(true);
                    } else {
                        checkBoxes.get(i - 8).setChecked(true);
                    }
                }
            }
        }
    }

}
