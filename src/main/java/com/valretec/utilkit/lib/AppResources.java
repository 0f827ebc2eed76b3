package com.valretec.utilkit.lib;

import com.valretec.bskydoctor.R;

/**
 * The resources the library's views use, as an R-like holder: each value is the app's R value of
 * the same name.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class color {
        public static final int white = R.color.white;
        public static final int login_type_text_selected = R.color.login_type_text_selected;
        public static final int deliver_color = R.color.deliver_color;
    }

    public static final class dimen {
        public static final int mes_number_text_size = R.dimen.mes_number_text_size;
        public static final int actionbar_btn_margin = R.dimen.actionbar_btn_margin;
    }

    public static final class drawable {
        public static final int msg_num1 = R.drawable.msg_num1;
        public static final int msg_num2 = R.drawable.msg_num2;
        public static final int msg_num3 = R.drawable.msg_num3;
    }

    public static final class id {
        public static final int base_actionTitleBar = R.id.base_actionTitleBar;
        public static final int textview_title = R.id.textview_title;
        public static final int function_tv = R.id.function_tv;
        public static final int function_tv_1 = R.id.function_tv_1;
        public static final int back_iv = R.id.back_iv;
        public static final int tv_label_name = R.id.tv_label_name;
        public static final int iv_add_more = R.id.iv_add_more;
        public static final int recycler_view_history = R.id.recycler_view_history;
        public static final int iv_view_label = R.id.iv_view_label;
        public static final int et_view_input = R.id.et_view_input;
        public static final int iv_view_delete = R.id.iv_view_delete;
        public static final int fl_pwd_eye = R.id.fl_pwd_eye;
        public static final int iv_pwd_unvisiable = R.id.iv_pwd_unvisiable;
        public static final int iv_pwd_visiable = R.id.iv_pwd_visiable;
        public static final int load_more_loading_view = R.id.load_more_loading_view;
        public static final int load_more_load_fail_view = R.id.load_more_load_fail_view;
        public static final int load_more_load_end_view = R.id.load_more_load_end_view;
        public static final int fragmentPager = R.id.fragmentPager;
        public static final int BottomGroup = R.id.BottomGroup;
        public static final int call_doctor_btn = R.id.call_doctor_btn;
        public static final int tv_moudle_view = R.id.tv_moudle_view;
    }

    public static final class layout {
        public static final int view_add_item = R.layout.view_add_item;
        public static final int view_call_doc_radio_button_layout = R.layout.view_call_doc_radio_button_layout;
        public static final int view_clear_edittext = R.layout.view_clear_edittext;
        public static final int view_load_more = R.layout.view_load_more;
        public static final int viewpager_bsky_home = R.layout.viewpager_bsky_home;
        public static final int view_image_radio_button_layout = R.layout.view_image_radio_button_layout;
        public static final int view_moudle_type = R.layout.view_moudle_type;
    }

    public static final class styleable {
        public static final int[] AddItemView = R.styleable.AddItemView;
        public static final int AddItemView_item_label_name = R.styleable.AddItemView_item_label_name;
        public static final int[] CustomImageView = R.styleable.CustomImageView;
        public static final int CustomImageView_src = R.styleable.CustomImageView_src;
        public static final int CustomImageView_type = R.styleable.CustomImageView_type;
        public static final int CustomImageView_borderRadius = R.styleable.CustomImageView_borderRadius;
        public static final int[] MoudleTypeView = R.styleable.MoudleTypeView;
        public static final int MoudleTypeView_moudle_text = R.styleable.MoudleTypeView_moudle_text;
    }
}
