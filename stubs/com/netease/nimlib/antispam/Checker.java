// Stand-in for the NetEase NIM SDK's local anti-spam checker (com.netease.nimlib.antispam.Checker), which
// the tree's AntiSpamManager builds from a thesaurus file: one checker per operate, holding that
// operate's keys. A key with match 1 hits only the whole text; any other match hits where the text
// contains it. Keys of operate 3 are regular expressions. On a hit, operate 1 replaces each hit with the
// replacement text, 2 blocks the text here, 3 leaves it to the server; the result names the operate.
package com.netease.nimlib.antispam;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

final class Checker {
    private final int operate;
    private final List<ThesaurusConfig.ThesaurusKey> keys;

    Checker(int operate, List<ThesaurusConfig.ThesaurusKey> keys) {
        this.operate = operate;
        this.keys = new ArrayList<>(keys);
    }

    /** Null when no key hits. */
    LocalAntiSpamResult check(String content, String replace) {
        if (content == null) {
            return null;
        }
        String result = content;
        boolean hit = false;
        for (ThesaurusConfig.ThesaurusKey key : keys) {
            if (TextUtils.isEmpty(key.getKey())) {
                continue;
            }
            Pattern pattern;
            try {
                String expression = operate == 3 ? key.getKey() : Pattern.quote(key.getKey());
                pattern = Pattern.compile(key.getMatch() == 1 ? "^(?:" + expression + ")$" : expression);
            } catch (PatternSyntaxException e) {
                continue;
            }
            Matcher matcher = pattern.matcher(result);
            if (!matcher.find()) {
                continue;
            }
            hit = true;
            if (operate != 1) {
                break;
            }
            result = matcher.replaceAll(Matcher.quoteReplacement(replace == null ? "" : replace));
        }
        return hit ? new LocalAntiSpamResult(operate, operate == 1 ? result : content) : null;
    }
}
