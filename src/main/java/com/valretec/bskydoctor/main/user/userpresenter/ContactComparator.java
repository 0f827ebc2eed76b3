/*
 * Orders contacts by sort letter with a plain string comparison, except that "#" sorts after every
 * other letter; for example, "B" comes before "Z", which comes before "#". Equal letters compare
 * as 0, so a stable sort keeps their input order.
 */
package com.valretec.bskydoctor.main.user.userpresenter;

import com.valretec.bskydoctor.main.user.mode.UserContactsMode;

import java.util.Comparator;

/**
 * 按首字母排列联系人，"#" 排在最后
 */
public class ContactComparator implements Comparator<UserContactsMode> {

    @Override
    public int compare(UserContactsMode o1, UserContactsMode o2) {
        if (o1.getSortLetter().equals(o2.getSortLetter())) {
            return 0;
        } else if (o1.getSortLetter().equals("#")) {
            return 1;
        } else if (o2.getSortLetter().equals("#")) {
            return -1;
        }
        return o1.getSortLetter().compareTo(o2.getSortLetter());
    }
}
