/*
 * Drives the chat input bar. It switches between typing and a record button, shows or hides the
 * emoticon picker, and swaps the more icon for a send button depending on whether the text box
 * holds anything. onCreateView inflates the layout and then calls findViews before setListeners,
 * since the listeners attach to the views that findViews assigns. The click listener and the text
 * watcher only change visibility.
 */
package com.valretec.bskydoctor.main.user.ui.fragment.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;

/**
 * 消息输入框的部分
 */
public class MessageInputFragment extends Fragment {
    FrameLayout audioPlayLayout;
    FrameLayout audioTextSwitchLayout;
    TextView timerText;
    RecyclerView messageList;
    EmoticonPickerView emoticonPicker;
    ImageView audioSwitchIcon;
    ImageView textSwitchIcon;
    Button audioRecordButton;
    EditText messageInput;
    ImageView emotionIcon;
    ImageView moreIcon;
    TextView sendTextView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the returned view itself, while
        // passing container still supplies its layout params.
        rootView = inflater.inflate(R.layout.fragment_base_msg, container, false);
        findViews(rootView);
        setListeners();
        return rootView;
    }

    /**
     * Assigned in onCreateView and null until then.
     */
    private View rootView;

    private void findViews(View view) {
        audioPlayLayout = (FrameLayout) view.findViewById(R.id.fl_playAudio);
        audioTextSwitchLayout = (FrameLayout) view.findViewById(R.id.audioTextSwitchLayout);
        timerText = (TextView) view.findViewById(R.id.tv_timer);
        messageList = (RecyclerView) view.findViewById(R.id.messageListView);
        emoticonPicker = (EmoticonPickerView) view.findViewById(R.id.emoticon_picker_view);
        audioSwitchIcon = (ImageView) view.findViewById(R.id.iv_input_switch_to_audio);
        textSwitchIcon = (ImageView) view.findViewById(R.id.iv_input_switch_to_textmsg);
        audioRecordButton = (Button) view.findViewById(R.id.btn_audioRecord);
        messageInput = (EditText) view.findViewById(R.id.et_input_message);
        emotionIcon = (ImageView) view.findViewById(R.id.iv_emotion);
        moreIcon = (ImageView) view.findViewById(R.id.iv_more);
        sendTextView = (TextView) view.findViewById(R.id.tv_sendMessage);
    }

    private void setListeners() {
        audioSwitchIcon.setOnClickListener(clickListener);
        textSwitchIcon.setOnClickListener(clickListener);
        emotionIcon.setOnClickListener(clickListener);
        moreIcon.setOnClickListener(clickListener);
        sendTextView.setOnClickListener(clickListener);
        messageInput.addTextChangedListener(textWatcher);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // The two switch icons work as a pair. After either click, exactly one switch icon
                // is visible, and exactly one of the record button and the text box is visible.
                case R.id.iv_input_switch_to_audio:
                    textSwitchIcon.setVisibility(View.VISIBLE);
                    audioSwitchIcon.setVisibility(View.GONE);
                    audioRecordButton.setVisibility(View.VISIBLE);
                    messageInput.setVisibility(View.GONE);
                    break;
                case R.id.iv_input_switch_to_textmsg:
                    audioSwitchIcon.setVisibility(View.VISIBLE);
                    textSwitchIcon.setVisibility(View.GONE);
                    audioRecordButton.setVisibility(View.GONE);
                    messageInput.setVisibility(View.VISIBLE);
                    break;
                case R.id.iv_emotion:
                    // A visible picker is hidden. GONE and INVISIBLE both become VISIBLE.
                    emoticonPicker.setVisibility(emoticonPicker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * 输入框文本改变的Listener
     */
    TextWatcher textWatcher = new TextWatcher() {
        // beforeTextChanged sees the text before the edit and onTextChanged sees it after. Because
        // onTextChanged runs second, the final state follows the new text. Example: when the last
        // character is deleted, this method shows send for the old "a", then onTextChanged sees ""
        // and restores the more icon.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!TextUtils.isEmpty(s)) {
                sendTextView.setVisibility(View.VISIBLE);
                moreIcon.setVisibility(View.GONE);
            } else {
                sendTextView.setVisibility(View.GONE);
                moreIcon.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text shows the send button in place of the more icon, and empty text
            // reverses it.
            if (!TextUtils.isEmpty(s)) {
                sendTextView.setVisibility(View.VISIBLE);
                moreIcon.setVisibility(View.GONE);
            } else {
                sendTextView.setVisibility(View.GONE);
                moreIcon.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
