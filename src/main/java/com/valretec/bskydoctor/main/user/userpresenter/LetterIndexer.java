package com.valretec.bskydoctor.main.user.userpresenter;

public class LetterIndexer {

    // 获取拼音第一个
    /**
     * 获取拼音的第一个字母.
     *
     * @param mName 输入的字符串.
     * @return 拼音的第一个字母.
     */
    public String getSortLetter (final String mName ) {
        // mName must be non-empty, or substring throws. A character with no table match becomes
        // "unknown" and so sorts under "U". A first letter outside A-Z, such as a digit, gives
        // "#".
        final PinyinHelper mPinyinHelper = PinyinHelper.getInstance();
        final String mPinYin = mPinyinHelper.toPinyin (mName );
        final String mPinyinFirstChar = mPinYin.substring (0, 1 ).toUpperCase( );
        if( mPinyinFirstChar.matches( "[A-Z]" ) ) {
            //  it's A-Z or a-z
            return mPinyinFirstChar.toUpperCase( );
        }
        // not A-Z
        return "#";
    }
}
