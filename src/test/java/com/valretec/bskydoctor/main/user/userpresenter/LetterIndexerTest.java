/*
 * Checks which letter LetterIndexer groups a name under, and how ContactComparator orders the
 * contacts. A Chinese name groups under the upper-case pinyin initial of its first character, a
 * Latin name under its upper-cased first letter, and a name starting with a digit under "#".
 * Sorting puts the letters in alphabetical order with "#" after them.
 */
package com.valretec.bskydoctor.main.user.userpresenter;

import static org.junit.Assert.assertEquals;

import com.valretec.bskydoctor.main.user.mode.UserContactsMode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The letter a contact is grouped under, and the order of the groups.
 */
public class LetterIndexerTest {
    private final LetterIndexer indexer = new LetterIndexer();

    @Test
    public void chineseNamesGroupUnderTheirPinyinInitialOthersByFirstCharacter() {
        assertEquals("A", indexer.getSortLetter("阿爸"));
        assertEquals("B", indexer.getSortLetter("爸爸"));
        assertEquals("L", indexer.getSortLetter("李医生"));
        assertEquals("Z", indexer.getSortLetter("张三"));
        assertEquals("Y", indexer.getSortLetter("扬天"));
        assertEquals("O", indexer.getSortLetter("oppo"));
        assertEquals("#", indexer.getSortLetter("1号床"));
        // PinyinHelper gives the full lower-case reading of a character; the sort letter is that
        // reading's first letter, upper-cased.
        assertEquals("zhang", PinyinHelper.getInstance().toPinyin("张"));
    }

    @Test
    public void contactsSortByLetterWithHashLast() {
        List<UserContactsMode> contacts = new ArrayList<>();
        for (String name : new String[]{"1号床", "张三", "阿妈", "高冷"}) {
            UserContactsMode mode = new UserContactsMode();
            // Each contact is given its letter from the indexer, so the sort below works on
            // exactly the letters checked in the first test.
            mode.setUserContactsModeData(null, name, "女", 30, "", indexer.getSortLetter(name));
            contacts.add(mode);
        }
        Collections.sort(contacts, new ContactComparator());
        assertEquals("阿妈", contacts.get(0).getName());
        assertEquals("高冷", contacts.get(1).getName());
        assertEquals("张三", contacts.get(2).getName());
        // The name starting with a digit sorts last, after every lettered group.
        assertEquals("1号床", contacts.get(3).getName());
    }
}
