/*
 * Shows a grouped list of auxiliary examination inputs for a follow-up visit and pre-fills it from
 * the follow-up entity that matches the visit type. When the user leaves, it returns all three
 * entities to the caller. onCreate reads the type and the three entities from the launching
 * Intent, builds the fixed group list through FollowUpFormHelper, binds it to
 * AssistExamineGroupAdapter, then copies stored values into the group rows. Every exit path (the
 * commit button, the title bar back view and the hardware back key) runs submit. submit validates
 * the rows, copies them into all three entities through collectInputs, and finishes with result
 * code 1102. Rows are addressed by hard-coded group and item indices, so fillInputs and
 * collectInputs both depend on the order that buildExamineGroups produces.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.AssistExamineChildBean;
import com.valretec.bskydoctor.entity.AssistExamineGroupBean;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.main.CommonInfo.FollowUpType;
import com.valretec.bskydoctor.main.workplatform.followup.FollowUpFormHelper;
import com.valretec.bskydoctor.main.workplatform.followup.adapter.AssistExamineGroupAdapter;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpInVM;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**随访-辅助检查*/
public class AssistExamineActivity extends BaseActivity implements
		OnClickListener {

	private ListView listView;
	private Button commitButton;
	/**
	 * Diabetes follow-up entity, replaced by an empty instance when the launching Intent carries
	 * none; collectInputs writes every shared field into it.
	 */
	private DbFollowUpInVM dbFollowUp;
	/**
	 * Hypertension follow-up entity; of the three entities, only this one receives the group 0
	 * fasting blood glucose value in collectInputs.
	 */
	private HyFollowUpInVM hyFollowUp;
	/**
	 * Combined hypertension and diabetes entity; it is filled and written back the same way as the
	 * diabetes entity, without group 0.
	 */
	private HyDbFollowUpInVM hyDbFollowUp;

	/**
	 * Chooses which entity fillInputs reads from. A null or unmatched value leaves every row
	 * unfilled. collectInputs ignores it and always writes to all three entities.
	 */
	private FollowUpType followUpType;
	private AssistExamineGroupAdapter adapter;
	/**
	 * Row models shared with the adapter by reference: fillInputs edits them in place, and
	 * collectInputs reads the user's input back from the same objects.
	 */
	private List<AssistExamineGroupBean> groups = new ArrayList<>();

	/**
	 * The call order here matters. initViews must find listView before initAdapter sets an adapter
	 * on it, and initAdapter must fill groups before fillInputs indexes into them.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assist_examine);

		Intent intent = getIntent();
		if(null != intent){
			// The extra keys read here are the ones submit writes back, so the caller gets each
			// entity under the name it sent; followUpType gets no default and may stay null.
			followUpType = (FollowUpType) intent.getSerializableExtra("trackInterviewType");
			hyFollowUp = (HyFollowUpInVM) intent.getSerializableExtra("hyFollowUpEntity");
			// A missing entity is replaced by a new empty one, so fillInputs, collectInputs and
			// submit have an object to work on instead of a null field.
			if(null == hyFollowUp) hyFollowUp = new HyFollowUpInVM();
			dbFollowUp = (DbFollowUpInVM) intent.getSerializableExtra("dbFollowUpEntity");
			if(null == dbFollowUp) dbFollowUp = new DbFollowUpInVM();
			hyDbFollowUp = (HyDbFollowUpInVM) intent.getSerializableExtra("hydbFollowUpEntity");
			if(null == hyDbFollowUp) hyDbFollowUp = new HyDbFollowUpInVM();
		}
		initViews();
		initAdapter();
		fillInputs();
	}

	/**
	 * Wires both UI exits to submit: the commit button goes through this activity's onClick, and
	 * the title bar back view gets its own listener.
	 */
	private void initViews() {
		listView = (ListView) findViewById(R.id.assist_examine_lv);
		commitButton = (Button) findViewById(R.id.commit_btn);

		commitButton.setOnClickListener(this);

		setTitleBarTitle(R.string.assist_examine);
		// Pressing back in the title bar saves rather than discards. If validation fails, submit
		// returns early and the screen stays open with the toast shown.
		getBackView().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	/**
	 * Within this class only the commit button is registered with this listener, so the default
	 * branch does nothing for any other view.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit_btn:
			submit();
			break;
		default:
			break;
		}
	}

	private void initAdapter() {
		FollowUpFormHelper helper = new FollowUpFormHelper(this);

		// addAll fills the same list instance that the adapter is about to hold, so later in-place
		// edits by fillInputs reach the adapter after notifyDataSetChanged.
		groups.addAll(helper.buildExamineGroups());

		// The adapter receives the list before any stored values are copied in; the filled values
		// appear once fillInputs notifies it.
		adapter = new AssistExamineGroupAdapter(this, groups);
		listView.setAdapter(adapter);
	}

	/** 收集输入的信息 */
	private boolean collectInputs() {
		// Stops at the first field that fails and returns false. An over-length text shows a toast
		// naming the field and its limit, and a parse error from any numeric field falls to the
		// catch below. Fields written before the failure stay written on the entities. Empty text
		// and checked position 0 skip a field, so an emptied row leaves the entity's earlier value
		// in place.
		try {
			// Fasting blood glucose is written only to hyFollowUp; the other two entities take
			// nothing from group 0.
			if (!TextUtils.isEmpty(groups.get(0).getList().get(0).getTextInEdittext())) {
				// Float.parseFloat turns text such as "5.6" into 5.6f; text such as "5.6a" throws
				// NumberFormatException, which the catch at the end of this method handles.
				hyFollowUp.getLabora().setFastingBloodGlucose(Float.parseFloat(groups.get(0).getList().get(0).getTextInEdittext()));
			}
			
			if (!TextUtils.isEmpty(groups.get(1).getList().get(0).getTextInEdittext())) {
				// Each numeric row is parsed once per entity, so all three get the same float: for
				// example, the text "120" becomes 120.0f on each of them.
				dbFollowUp.getLabora().setHemoglobin(Float.parseFloat(groups.get(1).getList().get(0).getTextInEdittext()));
				hyFollowUp.getLabora().setHemoglobin(Float.parseFloat(groups.get(1).getList().get(0).getTextInEdittext()));
				hyDbFollowUp.getLabora().setHemoglobin(Float.parseFloat(groups.get(1).getList().get(0).getTextInEdittext()));

			}
			if (!TextUtils.isEmpty(groups.get(1).getList().get(1).getTextInEdittext())) {
				// Free-text rows are capped by character count. With a limit of 50, text of 50
				// characters passes, while 51 characters shows the toast and aborts the whole
				// collection.
				if (groups.get(1).getList().get(1).getTextInEdittext().length() > 50) {
					// The message is the field's label followed by the length template formatted
					// with the limit, so the user sees which row to shorten and by how much.
					Toast.makeText(this, getString(R.string.blood_cells)
									+ String.format(getString(R.string.ti_input_text_length),	50),
							Toast.LENGTH_SHORT).show();
					return false;
				}
				// Leukocyte text is stored as typed, with no parsing, so any characters are
				// accepted within the 50-character cap.
				dbFollowUp.getLabora().setLeukocyte(groups.get(1).getList().get(1).getTextInEdittext());
				hyFollowUp.getLabora().setLeukocyte(groups.get(1).getList().get(1).getTextInEdittext());
				hyDbFollowUp.getLabora().setLeukocyte(groups.get(1).getList().get(1).getTextInEdittext());

			}
			if (!TextUtils.isEmpty(groups.get(1).getList().get(2).getTextInEdittext())) {
				// The platelet row uses the same 50-character rule as the leukocyte row above.
				if (groups.get(1).getList().get(2).getTextInEdittext().length() > 50) {
					Toast.makeText(this, getString(R.string.platelets)
									+ String.format(getString(R.string.ti_input_text_length),	50),
							Toast.LENGTH_SHORT).show();
					return false;
				}
				dbFollowUp.getLabora().setPlatelet(groups.get(1).getList().get(2).getTextInEdittext());
				hyFollowUp.getLabora().setPlatelet(groups.get(1).getList().get(2).getTextInEdittext());
				hyDbFollowUp.getLabora().setPlatelet(groups.get(1).getList().get(2).getTextInEdittext());

			}
			if (!TextUtils.isEmpty(groups.get(1).getList().get(3).getTextInEdittext())) {
				// The other-blood row allows up to 200 characters, and its message combines the
				// blood routine label with the generic other label.
				if (groups.get(1).getList().get(3).getTextInEdittext().length() > 200) {
					Toast.makeText(
							this,getString(R.string.blood_routine)+getString(R.string.other)+
									String.format(	getString(R.string.ti_input_text_length),200),
							Toast.LENGTH_SHORT).show();
					return false;
				}
				dbFollowUp.getLabora().setOtherBlood(groups.get(1).getList().get(3).getTextInEdittext());
				hyFollowUp.getLabora().setOtherBlood(groups.get(1).getList().get(3).getTextInEdittext());
				hyDbFollowUp.getLabora().setOtherBlood(groups.get(1).getList().get(3).getTextInEdittext());

			}

			// Urine protein, urine, ketone and occult blood texts are stored as typed, with no
			// length check; in group 2 only the other-urine row is capped.
			if (!TextUtils.isEmpty(groups.get(2).getList().get(0).getTextInEdittext())) {
				dbFollowUp.getLabora().setUrineProtein(groups.get(2).getList().get(0).getTextInEdittext());
				hyFollowUp.getLabora().setUrineProtein(groups.get(2).getList().get(0).getTextInEdittext());
				hyDbFollowUp.getLabora().setUrineProtein(groups.get(2).getList().get(0).getTextInEdittext());

			}
			if (!TextUtils.isEmpty(groups.get(2).getList().get(1).getTextInEdittext())) {
				dbFollowUp.getLabora().setUrine(groups.get(2).getList().get(1).getTextInEdittext());
				hyFollowUp.getLabora().setUrine(groups.get(2).getList().get(1).getTextInEdittext());
				hyDbFollowUp.getLabora().setUrine(groups.get(2).getList().get(1).getTextInEdittext());

			}
			if (!TextUtils.isEmpty(groups.get(2).getList().get(2).getTextInEdittext())) {
				dbFollowUp.getLabora().setKetone(groups.get(2).getList().get(2).getTextInEdittext());
				hyFollowUp.getLabora().setKetone(groups.get(2).getList().get(2).getTextInEdittext());
				hyDbFollowUp.getLabora().setKetone(groups.get(2).getList().get(2).getTextInEdittext());

			}
			if (!TextUtils.isEmpty(groups.get(2).getList().get(3).getTextInEdittext())) {
				dbFollowUp.getLabora().setOccultBloodInUrine(groups.get(2).getList().get(3).getTextInEdittext());
				hyFollowUp.getLabora().setOccultBloodInUrine(groups.get(2).getList().get(3).getTextInEdittext());
				hyDbFollowUp.getLabora().setOccultBloodInUrine(groups.get(2).getList().get(3).getTextInEdittext());

			}
			// Other-urine text is capped at 200 characters; if it is rejected, the urine rows
			// above have already been copied into the entities.
			if (!TextUtils.isEmpty(groups.get(2).getList().get(4).getTextInEdittext())) {
				if (groups.get(2).getList().get(4).getTextInEdittext().length() > 200) {
					Toast.makeText(
							this,getString(R.string.urine_routine)+getString(R.string.other)+
									String.format(	getString(R.string.ti_input_text_length),200),
							Toast.LENGTH_SHORT).show();
					return false;
				}
				dbFollowUp.getLabora().setOtherUrine(groups.get(2).getList().get(4).getTextInEdittext());
				hyFollowUp.getLabora().setOtherUrine(groups.get(2).getList().get(4).getTextInEdittext());
				hyDbFollowUp.getLabora().setOtherUrine(groups.get(2).getList().get(4).getTextInEdittext());

			}
			
			// Single-choice rows store the checked position, and position 0 is skipped, so it
			// cannot be saved and any prior value survives. Position 2, for instance, is stored as
			// the string "2", which fillInputs turns back into position 2 with Integer.parseInt.
			if (groups.get(3).getList().get(0).getCheckedPosition() != 0) {
				dbFollowUp.getLabora().setEcg(""+(groups.get(3).getList().get(0).getCheckedPosition()));
				hyFollowUp.getLabora().setEcg(""+(groups.get(3).getList().get(0).getCheckedPosition()));
				hyDbFollowUp.getLabora().setEcg(""+(groups.get(3).getList().get(0).getCheckedPosition()));

			}
			// Urinary albumin is the only numeric row in group 4, and it is parsed as a float like
			// the others.
			if (!TextUtils.isEmpty(groups.get(4).getList().get(0).getTextInEdittext())) {
				dbFollowUp.getLabora().setUrinaryAlbumin(Float.parseFloat(groups.get(4).getList().get(0).getTextInEdittext()));
				hyFollowUp.getLabora().setUrinaryAlbumin(Float.parseFloat(groups.get(4).getList().get(0).getTextInEdittext()));
				hyDbFollowUp.getLabora().setUrinaryAlbumin(Float.parseFloat(groups.get(4).getList().get(0).getTextInEdittext()));

			}
			// Unlike the other choice rows, fecal occult blood stores the position as an int
			// rather than a string, which matches the int that fillInputs passes straight to
			// setCheckedPosition.
			if (groups.get(5).getList().get(0).getCheckedPosition() != 0) {
				dbFollowUp.getLabora().setFecalOccultBlood((groups.get(5).getList().get(0).getCheckedPosition()));
				hyFollowUp.getLabora().setFecalOccultBlood((groups.get(5).getList().get(0).getCheckedPosition()));
				hyDbFollowUp.getLabora().setFecalOccultBlood((groups.get(5).getList().get(0).getCheckedPosition()));

			}
			// Group 6 holds five numeric rows, items 0 through 4, and each one is parsed as a
			// float independently of the others.
			if (!TextUtils.isEmpty(groups.get(6).getList().get(0).getTextInEdittext())) {
				dbFollowUp.getLabora().setSerumAla(Float.parseFloat(groups.get(6).getList().get(0).getTextInEdittext()));
				hyFollowUp.getLabora().setSerumAla(Float.parseFloat(groups.get(6).getList().get(0).getTextInEdittext()));
				hyDbFollowUp.getLabora().setSerumAla(Float.parseFloat(groups.get(6).getList().get(0).getTextInEdittext()));

			}
			if (!TextUtils.isEmpty(groups.get(6).getList().get(1).getTextInEdittext())) {
				dbFollowUp.getLabora().setSerumAa(Float.parseFloat(groups.get(6).getList().get(1).getTextInEdittext()));
				hyFollowUp.getLabora().setSerumAa(Float.parseFloat(groups.get(6).getList().get(1).getTextInEdittext()));
				hyDbFollowUp.getLabora().setSerumAa(Float.parseFloat(groups.get(6).getList().get(1).getTextInEdittext()));
			}
			if (!TextUtils.isEmpty(groups.get(6).getList().get(2).getTextInEdittext())) {
				dbFollowUp.getLabora().setTotalBilirubin(Float.parseFloat(groups.get(6).getList().get(2).getTextInEdittext()));
				hyFollowUp.getLabora().setTotalBilirubin(Float.parseFloat(groups.get(6).getList().get(2).getTextInEdittext()));
				hyDbFollowUp.getLabora().setTotalBilirubin(Float.parseFloat(groups.get(6).getList().get(2).getTextInEdittext()));
			}
			if (!TextUtils.isEmpty(groups.get(6).getList().get(3).getTextInEdittext())) {
				dbFollowUp.getLabora().setBilirubin(Float.parseFloat(groups.get(6).getList().get(3).getTextInEdittext()));
				hyFollowUp.getLabora().setBilirubin(Float.parseFloat(groups.get(6).getList().get(3).getTextInEdittext()));
				hyDbFollowUp.getLabora().setBilirubin(Float.parseFloat(groups.get(6).getList().get(3).getTextInEdittext()));
			}
			if (!TextUtils.isEmpty(groups.get(6).getList().get(4).getTextInEdittext())) {
				dbFollowUp.getLabora().setAlbumin(Float.parseFloat(groups.get(6).getList().get(4).getTextInEdittext()));
				hyFollowUp.getLabora().setAlbumin(Float.parseFloat(groups.get(6).getList().get(4).getTextInEdittext()));
				hyDbFollowUp.getLabora().setAlbumin(Float.parseFloat(groups.get(6).getList().get(4).getTextInEdittext()));
			}
			
			// Hepatitis B surface antigen is text, limited to 50 characters like the leukocyte and
			// platelet rows.
			if (!TextUtils.isEmpty(groups.get(7).getList().get(0).getTextInEdittext())) {
				if (groups.get(7).getList().get(0).getTextInEdittext().length() > 50) {
					Toast.makeText(
							this,getString(R.string.hepatitis_b_surface_antigen)+
									String.format(	getString(R.string.ti_input_text_length),50),
							Toast.LENGTH_SHORT).show();
					return false;
				}
				dbFollowUp.getLabora().setHepatitisBSurfaceAntigen(groups.get(7).getList().get(0).getTextInEdittext());
				hyFollowUp.getLabora().setHepatitisBSurfaceAntigen(groups.get(7).getList().get(0).getTextInEdittext());
				hyDbFollowUp.getLabora().setHepatitisBSurfaceAntigen(groups.get(7).getList().get(0).getTextInEdittext());
			}
			
			// Group 8 has four float rows. A parse failure in any of them aborts collection,
			// although groups 0 to 7 have already been written.
			if (!TextUtils.isEmpty(groups.get(8).getList().get(0).getTextInEdittext())) {
				dbFollowUp.getLabora().setTotalCholesterol(Float.parseFloat(groups.get(8).getList().get(0).getTextInEdittext()));
				hyFollowUp.getLabora().setTotalCholesterol(Float.parseFloat(groups.get(8).getList().get(0).getTextInEdittext()));
				hyDbFollowUp.getLabora().setTotalCholesterol(Float.parseFloat(groups.get(8).getList().get(0).getTextInEdittext()));
			}
			if (!TextUtils.isEmpty(groups.get(8).getList().get(1).getTextInEdittext())) {
				dbFollowUp.getLabora().setTriglycerides(Float.parseFloat(groups.get(8).getList().get(1).getTextInEdittext()));
				hyFollowUp.getLabora().setTriglycerides(Float.parseFloat(groups.get(8).getList().get(1).getTextInEdittext()));
				hyDbFollowUp.getLabora().setTriglycerides(Float.parseFloat(groups.get(8).getList().get(1).getTextInEdittext()));
			}
			if (!TextUtils.isEmpty(groups.get(8).getList().get(2).getTextInEdittext())) {
				dbFollowUp.getLabora().setLdlCholesterol(Float.parseFloat(groups.get(8).getList().get(2).getTextInEdittext()));
				hyFollowUp.getLabora().setLdlCholesterol(Float.parseFloat(groups.get(8).getList().get(2).getTextInEdittext()));
				hyDbFollowUp.getLabora().setLdlCholesterol(Float.parseFloat(groups.get(8).getList().get(2).getTextInEdittext()));
			}
			if (!TextUtils.isEmpty(groups.get(8).getList().get(3).getTextInEdittext())) {
				dbFollowUp.getLabora().setHdlCholesterol(Float.parseFloat(groups.get(8).getList().get(3).getTextInEdittext()));
				hyFollowUp.getLabora().setHdlCholesterol(Float.parseFloat(groups.get(8).getList().get(3).getTextInEdittext()));
				hyDbFollowUp.getLabora().setHdlCholesterol(Float.parseFloat(groups.get(8).getList().get(3).getTextInEdittext()));
			}

			// Groups 9 to 11 are single-choice rows, handled like group 3: position 0 is skipped
			// and any other position is stored as its decimal string.
			if (groups.get(9).getList().get(0).getCheckedPosition() != 0) {
				dbFollowUp.getLabora().setChestXRay(""+(groups.get(9).getList().get(0).getCheckedPosition()));
				hyFollowUp.getLabora().setChestXRay(""+(groups.get(9).getList().get(0).getCheckedPosition()));
				hyDbFollowUp.getLabora().setChestXRay(""+(groups.get(9).getList().get(0).getCheckedPosition()));
			}
			if (groups.get(10).getList().get(0).getCheckedPosition() != 0) {
				dbFollowUp.getLabora().setbUltrasonicWave(""+(groups.get(10).getList().get(0).getCheckedPosition()));
				hyFollowUp.getLabora().setbUltrasonicWave(""+(groups.get(10).getList().get(0).getCheckedPosition()));
				hyDbFollowUp.getLabora().setbUltrasonicWave(""+(groups.get(10).getList().get(0).getCheckedPosition()));
			}
			if (groups.get(11).getList().get(0).getCheckedPosition() != 0) {
				dbFollowUp.getLabora().setCervicalSmear(""+(groups.get(11).getList().get(0).getCheckedPosition()));
				hyFollowUp.getLabora().setCervicalSmear(""+(groups.get(11).getList().get(0).getCheckedPosition()));
				hyDbFollowUp.getLabora().setCervicalSmear(""+(groups.get(11).getList().get(0).getCheckedPosition()));
			}

			// Glycated hemoglobin is the single numeric row in group 12.
			if (!TextUtils.isEmpty(groups.get(12).getList().get(0).getTextInEdittext())) {
				dbFollowUp.getLabora().setGlycatedHemoglobin(Float.parseFloat(groups.get(12).getList().get(0).getTextInEdittext()));
				hyFollowUp.getLabora().setGlycatedHemoglobin(Float.parseFloat(groups.get(12).getList().get(0).getTextInEdittext()));
				hyDbFollowUp.getLabora().setGlycatedHemoglobin(Float.parseFloat(groups.get(12).getList().get(0).getTextInEdittext()));
			}
			// Group 13 holds four float rows, items 0 through 3, read in the same order in which
			// fillInputs fills them.
			if (!TextUtils.isEmpty(groups.get(13).getList().get(0).getTextInEdittext())) {
				dbFollowUp.getLabora().setSerumCreatinine(Float.parseFloat(groups.get(13).getList().get(0).getTextInEdittext()));
				hyFollowUp.getLabora().setSerumCreatinine(Float.parseFloat(groups.get(13).getList().get(0).getTextInEdittext()));
				hyDbFollowUp.getLabora().setSerumCreatinine(Float.parseFloat(groups.get(13).getList().get(0).getTextInEdittext()));
			}
			if (!TextUtils.isEmpty(groups.get(13).getList().get(1).getTextInEdittext())) {
				dbFollowUp.getLabora().setBun(Float.parseFloat(groups.get(13).getList().get(1).getTextInEdittext()));
				hyFollowUp.getLabora().setBun(Float.parseFloat(groups.get(13).getList().get(1).getTextInEdittext()));
				hyDbFollowUp.getLabora().setBun(Float.parseFloat(groups.get(13).getList().get(1).getTextInEdittext()));
			}
			if (!TextUtils.isEmpty(groups.get(13).getList().get(2).getTextInEdittext())) {
				dbFollowUp.getLabora().setPotassiumConcentration(Float.parseFloat(groups.get(13).getList().get(2).getTextInEdittext()));
				hyFollowUp.getLabora().setPotassiumConcentration(Float.parseFloat(groups.get(13).getList().get(2).getTextInEdittext()));
				hyDbFollowUp.getLabora().setPotassiumConcentration(Float.parseFloat(groups.get(13).getList().get(2).getTextInEdittext()));
			}
			if (!TextUtils.isEmpty(groups.get(13).getList().get(3).getTextInEdittext())) {
				dbFollowUp.getLabora().setSodiumConcentration(Float.parseFloat(groups.get(13).getList().get(3).getTextInEdittext()));
				hyFollowUp.getLabora().setSodiumConcentration(Float.parseFloat(groups.get(13).getList().get(3).getTextInEdittext()));
				hyDbFollowUp.getLabora().setSodiumConcentration(Float.parseFloat(groups.get(13).getList().get(3).getTextInEdittext()));
			}

			// Group 14's free text shares the 200-character cap. It is the last row read, so it is
			// written only if every earlier row passed.
			if (!TextUtils.isEmpty(groups.get(14).getList().get(0).getTextInEdittext())) {
				if (groups.get(14).getList().get(0).getTextInEdittext().length() > 200) {
					Toast.makeText(
							this,getString(R.string.assist_examine)+getString(R.string.other)+
									String.format(	getString(R.string.ti_input_text_length),200),
							Toast.LENGTH_SHORT).show();
					return false;
				}
				dbFollowUp.getLabora().setOtherLaboratory(groups.get(14).getList().get(0).getTextInEdittext());
				hyFollowUp.getLabora().setOtherLaboratory(groups.get(14).getList().get(0).getTextInEdittext());
				hyDbFollowUp.getLabora().setOtherLaboratory(groups.get(14).getList().get(0).getTextInEdittext());
			}
		} catch (Exception e) {
			// Any exception thrown in the block ends up here, for example NumberFormatException
			// from a non-numeric field. The user sees one generic toast that does not name the
			// row.
			Toast.makeText(this, "请不要输入特殊字符", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Reached only when no text exceeded its limit and every non-empty numeric field parsed.
		return true;
	}

	/**
	 * The hardware back key is handled on key-up and always consumed. It saves through submit
	 * instead of the default finish, so a failed validation keeps the activity open.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			submit();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Copies the stored values of the entity matching followUpType into the row models, and marks
	 * each group that received any value with setHasData(true). Only the hypertension branch fills
	 * group 0; the diabetes and combined branches start at group 1. With a null or unmatched type
	 * nothing is filled, but the adapter is still notified.
	 */
	private void fillInputs(){
		if(followUpType == FollowUpType.DIABETES){
			// Numeric values are shown through string concatenation, so a stored 120.0f appears as
			// "120.0" rather than the "120" that may have been typed.
			if(null != dbFollowUp.getLabora().getHemoglobin()){
				groups.get(1).getList().get(0).setTextInEdittext(""+dbFollowUp.getLabora().getHemoglobin());
				groups.get(1).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getLeukocyte()){
				groups.get(1).getList().get(1).setTextInEdittext(""+dbFollowUp.getLabora().getLeukocyte());
				groups.get(1).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getPlatelet()){
				groups.get(1).getList().get(2).setTextInEdittext(""+dbFollowUp.getLabora().getPlatelet());
				groups.get(1).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getOtherBlood()){
				// OtherBlood is set without concatenation, so it is shown exactly as stored.
				groups.get(1).getList().get(3).setTextInEdittext(dbFollowUp.getLabora().getOtherBlood());
				groups.get(1).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getUrineProtein()){
				groups.get(2).getList().get(0).setTextInEdittext(dbFollowUp.getLabora().getUrineProtein());
				groups.get(2).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getUrine()){
				groups.get(2).getList().get(1).setTextInEdittext(dbFollowUp.getLabora().getUrine());
				groups.get(2).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getKetone()){
				groups.get(2).getList().get(2).setTextInEdittext(dbFollowUp.getLabora().getKetone());
				groups.get(2).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getOccultBloodInUrine()){
				groups.get(2).getList().get(3).setTextInEdittext(dbFollowUp.getLabora().getOccultBloodInUrine());
				groups.get(2).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getOtherUrine()){
				groups.get(2).getList().get(4).setTextInEdittext(dbFollowUp.getLabora().getOtherUrine());
				groups.get(2).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getEcg()){
				// The stored string must be a decimal integer, such as the "2" that collectInputs
				// writes; Integer.parseInt throws otherwise, and this method has no catch.
				groups.get(3).getList().get(0).setCheckedPosition(Integer.parseInt(dbFollowUp.getLabora().getEcg()));
				groups.get(3).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getUrinaryAlbumin()){
				groups.get(4).getList().get(0).setTextInEdittext(""+dbFollowUp.getLabora().getUrinaryAlbumin());
				groups.get(4).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getFecalOccultBlood()){
				// The int is passed straight through, mirroring how collectInputs stored the
				// checked position.
				groups.get(5).getList().get(0).setCheckedPosition(dbFollowUp.getLabora().getFecalOccultBlood());
				groups.get(5).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getSerumAla()){
				groups.get(6).getList().get(0).setTextInEdittext(""+dbFollowUp.getLabora().getSerumAla());
				groups.get(6).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getSerumAa()){
				groups.get(6).getList().get(1).setTextInEdittext(""+dbFollowUp.getLabora().getSerumAa());
				groups.get(6).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getTotalBilirubin()){
				groups.get(6).getList().get(2).setTextInEdittext(""+dbFollowUp.getLabora().getTotalBilirubin());
				groups.get(6).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getBilirubin()){
				groups.get(6).getList().get(3).setTextInEdittext(""+dbFollowUp.getLabora().getBilirubin());
				groups.get(6).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getAlbumin()){
				groups.get(6).getList().get(4).setTextInEdittext(""+dbFollowUp.getLabora().getAlbumin());
				groups.get(6).setHasData(true);
			}
			// Concatenating a String with "" leaves it unchanged, so the antigen text is shown as
			// stored.
			if(null != dbFollowUp.getLabora().getHepatitisBSurfaceAntigen()){
				groups.get(7).getList().get(0).setTextInEdittext(""+dbFollowUp.getLabora().getHepatitisBSurfaceAntigen());
				groups.get(7).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getTotalCholesterol()){
				groups.get(8).getList().get(0).setTextInEdittext(""+dbFollowUp.getLabora().getTotalCholesterol());
				groups.get(8).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getTriglycerides()){
				groups.get(8).getList().get(1).setTextInEdittext(""+dbFollowUp.getLabora().getTriglycerides());
				groups.get(8).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getLdlCholesterol()){
				groups.get(8).getList().get(2).setTextInEdittext(""+dbFollowUp.getLabora().getLdlCholesterol());
				groups.get(8).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getHdlCholesterol()){
				groups.get(8).getList().get(3).setTextInEdittext(""+dbFollowUp.getLabora().getHdlCholesterol());
				groups.get(8).setHasData(true);
			}
			// Chest X-ray, B-ultrasound and cervical smear each map their stored string back to a
			// checked position in groups 9, 10 and 11.
			if(null != dbFollowUp.getLabora().getChestXRay()){
				groups.get(9).getList().get(0).setCheckedPosition(Integer.parseInt(dbFollowUp.getLabora().getChestXRay()));
				groups.get(9).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getbUltrasonicWave()){
				groups.get(10).getList().get(0).setCheckedPosition(Integer.parseInt(dbFollowUp.getLabora().getbUltrasonicWave()));
				groups.get(10).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getCervicalSmear()){
				groups.get(11).getList().get(0).setCheckedPosition(Integer.parseInt(dbFollowUp.getLabora().getCervicalSmear()));
				groups.get(11).setHasData(true);
			}

			if(null != dbFollowUp.getLabora().getGlycatedHemoglobin()){
				groups.get(12).getList().get(0).setTextInEdittext(""+dbFollowUp.getLabora().getGlycatedHemoglobin());
				groups.get(12).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getSerumCreatinine()){
				groups.get(13).getList().get(0).setTextInEdittext(""+dbFollowUp.getLabora().getSerumCreatinine());
				groups.get(13).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getBun()){
				groups.get(13).getList().get(1).setTextInEdittext(""+dbFollowUp.getLabora().getBun());
				groups.get(13).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getPotassiumConcentration()){
				groups.get(13).getList().get(2).setTextInEdittext(""+dbFollowUp.getLabora().getPotassiumConcentration());
				groups.get(13).setHasData(true);
			}
			if(null != dbFollowUp.getLabora().getSodiumConcentration()){
				groups.get(13).getList().get(3).setTextInEdittext(""+dbFollowUp.getLabora().getSodiumConcentration());
				groups.get(13).setHasData(true);
			}
			// Other laboratory text fills the single row of group 14.
			if(null != dbFollowUp.getLabora().getOtherLaboratory()){
				groups.get(14).getList().get(0).setTextInEdittext(""+dbFollowUp.getLabora().getOtherLaboratory());
				groups.get(14).setHasData(true);
			}
		} else if(followUpType == FollowUpType.HYPERTENSION){
			// Group 0 is filled only here, matching collectInputs, which writes fasting blood
			// glucose only to hyFollowUp.
			if(null != hyFollowUp.getLabora().getFastingBloodGlucose()){
				groups.get(0).getList().get(0).setTextInEdittext(""+hyFollowUp.getLabora().getFastingBloodGlucose());
				groups.get(0).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getHemoglobin()){
				groups.get(1).getList().get(0).setTextInEdittext(""+hyFollowUp.getLabora().getHemoglobin());
				groups.get(1).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getLeukocyte()){
				groups.get(1).getList().get(1).setTextInEdittext(""+hyFollowUp.getLabora().getLeukocyte());
				groups.get(1).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getPlatelet()){
				groups.get(1).getList().get(2).setTextInEdittext(""+hyFollowUp.getLabora().getPlatelet());
				groups.get(1).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getOtherBlood()){
				groups.get(1).getList().get(3).setTextInEdittext(hyFollowUp.getLabora().getOtherBlood());
				groups.get(1).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getUrineProtein()){
				groups.get(2).getList().get(0).setTextInEdittext(hyFollowUp.getLabora().getUrineProtein());
				groups.get(2).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getUrine()){
				groups.get(2).getList().get(1).setTextInEdittext(hyFollowUp.getLabora().getUrine());
				groups.get(2).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getKetone()){
				groups.get(2).getList().get(2).setTextInEdittext(hyFollowUp.getLabora().getKetone());
				groups.get(2).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getOccultBloodInUrine()){
				groups.get(2).getList().get(3).setTextInEdittext(hyFollowUp.getLabora().getOccultBloodInUrine());
				groups.get(2).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getOtherUrine()){
				groups.get(2).getList().get(4).setTextInEdittext(hyFollowUp.getLabora().getOtherUrine());
				groups.get(2).setHasData(true);
			}
			// The same integer-string rule applies here as in the diabetes branch.
			if(null != hyFollowUp.getLabora().getEcg()){
				groups.get(3).getList().get(0).setCheckedPosition(Integer.parseInt(hyFollowUp.getLabora().getEcg()));
				groups.get(3).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getUrinaryAlbumin()){
				groups.get(4).getList().get(0).setTextInEdittext(""+hyFollowUp.getLabora().getUrinaryAlbumin());
				groups.get(4).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getFecalOccultBlood()){
				groups.get(5).getList().get(0).setCheckedPosition(hyFollowUp.getLabora().getFecalOccultBlood());
				groups.get(5).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getSerumAla()){
				groups.get(6).getList().get(0).setTextInEdittext(""+hyFollowUp.getLabora().getSerumAla());
				groups.get(6).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getSerumAa()){
				groups.get(6).getList().get(1).setTextInEdittext(""+hyFollowUp.getLabora().getSerumAa());
				groups.get(6).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getTotalBilirubin()){
				groups.get(6).getList().get(2).setTextInEdittext(""+hyFollowUp.getLabora().getTotalBilirubin());
				groups.get(6).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getBilirubin()){
				groups.get(6).getList().get(3).setTextInEdittext(""+hyFollowUp.getLabora().getBilirubin());
				groups.get(6).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getAlbumin()){
				groups.get(6).getList().get(4).setTextInEdittext(""+hyFollowUp.getLabora().getAlbumin());
				groups.get(6).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getHepatitisBSurfaceAntigen()){
				groups.get(7).getList().get(0).setTextInEdittext(""+hyFollowUp.getLabora().getHepatitisBSurfaceAntigen());
				groups.get(7).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getTotalCholesterol()){
				groups.get(8).getList().get(0).setTextInEdittext(""+hyFollowUp.getLabora().getTotalCholesterol());
				groups.get(8).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getTriglycerides()){
				groups.get(8).getList().get(1).setTextInEdittext(""+hyFollowUp.getLabora().getTriglycerides());
				groups.get(8).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getLdlCholesterol()){
				groups.get(8).getList().get(2).setTextInEdittext(""+hyFollowUp.getLabora().getLdlCholesterol());
				groups.get(8).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getHdlCholesterol()){
				groups.get(8).getList().get(3).setTextInEdittext(""+hyFollowUp.getLabora().getHdlCholesterol());
				groups.get(8).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getChestXRay()){
				groups.get(9).getList().get(0).setCheckedPosition(Integer.parseInt(hyFollowUp.getLabora().getChestXRay()));
				groups.get(9).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getbUltrasonicWave()){
				groups.get(10).getList().get(0).setCheckedPosition(Integer.parseInt(hyFollowUp.getLabora().getbUltrasonicWave()));
				groups.get(10).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getCervicalSmear()){
				groups.get(11).getList().get(0).setCheckedPosition(Integer.parseInt(hyFollowUp.getLabora().getCervicalSmear()));
				groups.get(11).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getGlycatedHemoglobin()){
				groups.get(12).getList().get(0).setTextInEdittext(""+hyFollowUp.getLabora().getGlycatedHemoglobin());
				groups.get(12).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getSerumCreatinine()){
				groups.get(13).getList().get(0).setTextInEdittext(""+hyFollowUp.getLabora().getSerumCreatinine());
				groups.get(13).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getBun()){
				groups.get(13).getList().get(1).setTextInEdittext(""+hyFollowUp.getLabora().getBun());
				groups.get(13).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getPotassiumConcentration()){
				groups.get(13).getList().get(2).setTextInEdittext(""+hyFollowUp.getLabora().getPotassiumConcentration());
				groups.get(13).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getSodiumConcentration()){
				groups.get(13).getList().get(3).setTextInEdittext(""+hyFollowUp.getLabora().getSodiumConcentration());
				groups.get(13).setHasData(true);
			}
			if(null != hyFollowUp.getLabora().getOtherLaboratory()){
				groups.get(14).getList().get(0).setTextInEdittext(""+hyFollowUp.getLabora().getOtherLaboratory());
				groups.get(14).setHasData(true);
			}
		}else if(followUpType == FollowUpType.HY_AND_DB){
			if(null != hyDbFollowUp.getLabora().getHemoglobin()){
				groups.get(1).getList().get(0).setTextInEdittext(""+hyDbFollowUp.getLabora().getHemoglobin());
				groups.get(1).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getLeukocyte()){
				groups.get(1).getList().get(1).setTextInEdittext(""+hyDbFollowUp.getLabora().getLeukocyte());
				groups.get(1).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getPlatelet()){
				groups.get(1).getList().get(2).setTextInEdittext(""+hyDbFollowUp.getLabora().getPlatelet());
				groups.get(1).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getOtherBlood()){
				groups.get(1).getList().get(3).setTextInEdittext(hyDbFollowUp.getLabora().getOtherBlood());
				groups.get(1).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getUrineProtein()){
				groups.get(2).getList().get(0).setTextInEdittext(hyDbFollowUp.getLabora().getUrineProtein());
				groups.get(2).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getUrine()){
				groups.get(2).getList().get(1).setTextInEdittext(hyDbFollowUp.getLabora().getUrine());
				groups.get(2).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getKetone()){
				groups.get(2).getList().get(2).setTextInEdittext(hyDbFollowUp.getLabora().getKetone());
				groups.get(2).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getOccultBloodInUrine()){
				groups.get(2).getList().get(3).setTextInEdittext(hyDbFollowUp.getLabora().getOccultBloodInUrine());
				groups.get(2).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getOtherUrine()){
				groups.get(2).getList().get(4).setTextInEdittext(hyDbFollowUp.getLabora().getOtherUrine());
				groups.get(2).setHasData(true);
			}
			// The same integer-string rule for choice rows applies to the combined entity.
			if(null != hyDbFollowUp.getLabora().getEcg()){
				groups.get(3).getList().get(0).setCheckedPosition(Integer.parseInt(hyDbFollowUp.getLabora().getEcg()));
				groups.get(3).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getUrinaryAlbumin()){
				groups.get(4).getList().get(0).setTextInEdittext(""+hyDbFollowUp.getLabora().getUrinaryAlbumin());
				groups.get(4).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getFecalOccultBlood()){
				groups.get(5).getList().get(0).setCheckedPosition(hyDbFollowUp.getLabora().getFecalOccultBlood());
				groups.get(5).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getSerumAla()){
				groups.get(6).getList().get(0).setTextInEdittext(""+hyDbFollowUp.getLabora().getSerumAla());
				groups.get(6).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getSerumAa()){
				groups.get(6).getList().get(1).setTextInEdittext(""+hyDbFollowUp.getLabora().getSerumAa());
				groups.get(6).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getTotalBilirubin()){
				groups.get(6).getList().get(2).setTextInEdittext(""+hyDbFollowUp.getLabora().getTotalBilirubin());
				groups.get(6).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getBilirubin()){
				groups.get(6).getList().get(3).setTextInEdittext(""+hyDbFollowUp.getLabora().getBilirubin());
				groups.get(6).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getAlbumin()){
				groups.get(6).getList().get(4).setTextInEdittext(""+hyDbFollowUp.getLabora().getAlbumin());
				groups.get(6).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getHepatitisBSurfaceAntigen()){
				groups.get(7).getList().get(0).setTextInEdittext(""+hyDbFollowUp.getLabora().getHepatitisBSurfaceAntigen());
				groups.get(7).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getTotalCholesterol()){
				groups.get(8).getList().get(0).setTextInEdittext(""+hyDbFollowUp.getLabora().getTotalCholesterol());
				groups.get(8).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getTriglycerides()){
				groups.get(8).getList().get(1).setTextInEdittext(""+hyDbFollowUp.getLabora().getTriglycerides());
				groups.get(8).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getLdlCholesterol()){
				groups.get(8).getList().get(2).setTextInEdittext(""+hyDbFollowUp.getLabora().getLdlCholesterol());
				groups.get(8).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getHdlCholesterol()){
				groups.get(8).getList().get(3).setTextInEdittext(""+hyDbFollowUp.getLabora().getHdlCholesterol());
				groups.get(8).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getChestXRay()){
				groups.get(9).getList().get(0).setCheckedPosition(Integer.parseInt(hyDbFollowUp.getLabora().getChestXRay()));
				groups.get(9).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getbUltrasonicWave()){
				groups.get(10).getList().get(0).setCheckedPosition(Integer.parseInt(hyDbFollowUp.getLabora().getbUltrasonicWave()));
				groups.get(10).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getCervicalSmear()){
				groups.get(11).getList().get(0).setCheckedPosition(Integer.parseInt(hyDbFollowUp.getLabora().getCervicalSmear()));
				groups.get(11).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getGlycatedHemoglobin()){
				groups.get(12).getList().get(0).setTextInEdittext(""+hyDbFollowUp.getLabora().getGlycatedHemoglobin());
				groups.get(12).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getSerumCreatinine()){
				groups.get(13).getList().get(0).setTextInEdittext(""+hyDbFollowUp.getLabora().getSerumCreatinine());
				groups.get(13).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getBun()){
				groups.get(13).getList().get(1).setTextInEdittext(""+hyDbFollowUp.getLabora().getBun());
				groups.get(13).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getPotassiumConcentration()){
				groups.get(13).getList().get(2).setTextInEdittext(""+hyDbFollowUp.getLabora().getPotassiumConcentration());
				groups.get(13).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getSodiumConcentration()){
				groups.get(13).getList().get(3).setTextInEdittext(""+hyDbFollowUp.getLabora().getSodiumConcentration());
				groups.get(13).setHasData(true);
			}
			if(null != hyDbFollowUp.getLabora().getOtherLaboratory()){
				groups.get(14).getList().get(0).setTextInEdittext(""+hyDbFollowUp.getLabora().getOtherLaboratory());
				groups.get(14).setHasData(true);
			}
		}
		// A single notify after all the edits makes the list rebind its rows to the filled values;
		// it also runs when no branch matched.
		adapter.notifyDataSetChanged();
	}

	/**
	 * If collectInputs fails, it has already shown a toast, so this method just returns and the
	 * activity stays open for correction.
	 */
	private void submit() {
		if (!collectInputs())
			return;

		// All three entities go back whatever the followUpType, under the same keys that onCreate
		// read them from.
		Intent intent = new Intent();
		intent.putExtra("dbFollowUpEntity", dbFollowUp);
		intent.putExtra("hyFollowUpEntity", hyFollowUp);
		intent.putExtra("hydbFollowUpEntity", hyDbFollowUp);
		// The caller has to check for result code 1102 to pick up these extras.
		setResult(1102, intent);
		finish();
	}

}
