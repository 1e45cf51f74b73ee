package com.mcxtzhang.indexlib.IndexBar.bean;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

/**
 * Stand-in for the IndexBar library (not served by any registry): an item of an indexed list.
 * Its index letter is the first letter of the pinyin of getTarget() (worked out by the
 * platform's Han-Latin transliterator when isNeedToPinyin()), or "#" when that is no letter.
 */
public abstract class BaseIndexPinyinBean {
    private static Transliterator sToLatin;

    private String mBaseIndexPinyin;
    private String mBaseIndexTag;

    /** The text the item is indexed by, e.g. a city name. */
    public abstract String getTarget();

    /** Whether getTarget() is to be turned into pinyin; else it is taken as it is. */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** Whether the item's group gets a section header. */
    public boolean isShowSuspension() {
        return true;
    }

    /** The upper-case Latin spelling the list is sorted by. */
    public String getBaseIndexPinyin() {
        if (mBaseIndexPinyin == null) {
            String target = getTarget() == null ? "" : getTarget().trim();
            mBaseIndexPinyin = (isNeedToPinyin() ? toLatin(target) : target).toUpperCase(Locale.ROOT);
        }
        return mBaseIndexPinyin;
    }

    /** The index letter, "A".."Z" or "#". */
    public String getBaseIndexTag() {
        if (mBaseIndexTag == null) {
            String pinyin = getBaseIndexPinyin();
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            mBaseIndexTag = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
        }
        return mBaseIndexTag;
    }

    private static synchronized String toLatin(String text) {
        // android.icu.text.Transliterator exists only from API 29 (Q). Below that the text is kept
        // as it is, so a Chinese target's first character is no A to Z letter and the item falls
        // under "#". The library's own pinyin conversion does not depend on the Android version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        try {
            if (sToLatin == null) {
                sToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return sToLatin.transliterate(text);
        } catch (RuntimeException e) {
            return text;
        }
    }
}
