/*
 * Parses one thesaurus group from JSON: group-level name, operate, match and config, plus a "keys"
 * array. Each entry of that array becomes a ThesaurusKey that inherits any group values it leaves
 * unset. Each key is filed into one of three lists by its own effective operate of 1, 2 or 3, and
 * any other value drops it. AntiSpamManager reads getOperate and the three lists to build its
 * checkers.
 */
package com.netease.nimlib.antispam;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ThesaurusConfig
{
    private String name;

    private int operate;
    private int match;
    private String config;

    private List<ThesaurusKey> exactKeys;
    private List<ThesaurusKey> fuzzyKeys;
    private List<ThesaurusKey> regexKeys;

    public ThesaurusConfig(JSONObject jsonObject)
    {
        exactKeys = new ArrayList<>();
        fuzzyKeys = new ArrayList<>();
        regexKeys = new ArrayList<>();
        // A null object leaves operate at 0 and all three lists empty.
        if (jsonObject == null) return;

        try
        {
            name = jsonObject.optString("name");
            operate = jsonObject.optInt("operate");
            match = jsonObject.optInt("match");
            config = jsonObject.optString("config");

            // getJSONArray throws when "keys" is absent; the catch below keeps the group fields
            // already read and leaves the lists empty. A failure partway through the loop keeps
            // the keys filed before it.
            JSONArray keysArray = jsonObject.getJSONArray("keys");
            if (keysArray != null)
            {
                ThesaurusKey key;
                for (int i = 0; i < keysArray.length(); i++)
                {
                    key = new ThesaurusKey(keysArray.getJSONObject(i), match, operate, config);
                    // keys are grouped by their effective operate value
                    switch (key.getOperate())
                    {
                        case 1:
                            exactKeys.add(key);
                            break;
                        case 2:
                            fuzzyKeys.add(key);
                            break;
                        case 3:
                            regexKeys.add(key);
                            break;
                        // An effective operate of 0 or above 3 drops the key from every list.
                        default:
                            break;
                    }
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public final int getOperate()
    {
        return operate;
    }

    /**
     * Returns the live list; AntiSpamManager copies its contents with addAll.
     */
    public final List<ThesaurusKey> getExactKeys()
    {
        return exactKeys;
    }

    public final List<ThesaurusKey> getFuzzyKeys()
    {
        return fuzzyKeys;
    }

    public final List<ThesaurusKey> getRegexKeys()
    {
        return regexKeys;
    }

    final static class ThesaurusKey
    {
        private String key;

        /**
         * 0 here and an empty config mean "unset"; the constructor replaces them with the group's
         * values.
         */
        private int match = 0;
        private int operate = 0;
        private String config = "";

        public ThesaurusKey(JSONObject jsonObject, int match, int operate, String config)
        {
            if (jsonObject == null) return;
            try
            {
                // A missing "key" throws before any fallback, leaving key null and operate 0, so
                // ThesaurusConfig drops this entry.
                this.key = jsonObject.getString("key");
                this.match = jsonObject.optInt("match");
                this.operate = jsonObject.optInt("operate");
                this.config = jsonObject.optString("config");

                // fall back to the group's values where the key sets none
                this.match = this.match == 0 ? match : this.match;
                // For example, a key with no operate in a group with operate 3 gets 3. A key with
                // operate 1 in that group keeps 1 and is filed with the exact keys.
                this.operate = this.operate == 0 ? operate : this.operate;
                this.config = !TextUtils.isEmpty(this.config) ? this.config : config;
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Null when the entry had no "key" field.
         */
        public final String getKey()
        {
            return key;
        }

        public final int getMatch()
        {
            return match;
        }

        public final int getOperate()
        {
            return operate;
        }
    }
}
