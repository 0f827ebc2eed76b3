/*
 * Local text filter held in static state. load reads a JSON file, turns each entry of its
 * "thesaurus" array into a ThesaurusConfig, and buildCheckers pools their keys into one Checker
 * per distinct group operate value of 1, 2 or 3. check asks the checkers in order and returns the
 * first non-null result, or a result with code 0 and the unchanged content. A CountDownLatch
 * created by load and released by buildCheckers lets check wait briefly for a load.
 */
package com.netease.nimlib.antispam;

import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AntiSpamManager
{
    private static long loadStartTime;

    private static List<Checker> checkers;
    private static List<ThesaurusConfig> thesaurusGroups;
    /**
     * Released only in buildCheckers. If load returns early or hits a read or parse error, this
     * latch stays closed and check's wait simply times out.
     */
    private static CountDownLatch loadLatch;
    /**
     * Set once a build completes and never reset by load, so after the first successful load,
     * check no longer waits.
     */
    private static boolean loaded;

    static
    {
        checkers = new ArrayList<>();
        thesaurusGroups = new ArrayList<>();
    }

    public static LocalAntiSpamResult check(String content, String replace)
    {
        // give a running load a short moment to finish before checking
        if (!loaded && loadLatch != null)
        {
            try
            {
                // The checker loop below locks the same class monitor as the synchronized load
                // method. It therefore cannot run in the middle of a load, however long this wait
                // lasts.
                loadLatch.await(100, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        synchronized (AntiSpamManager.class)
        {
            for (Checker checker : checkers)
            {
                LocalAntiSpamResult result = checker.check(content, replace);
                // The first checker to return non-null wins, so checker order decides which result
                // is reported.
                if (result != null) return result;
            }
        }
        // Also reached when no checkers exist, for example after a failed load.
        return new LocalAntiSpamResult(0, content);
    }

    private static void buildCheckers()
    {
        List<ThesaurusConfig.ThesaurusKey> exactKeys = new ArrayList<>();
        List<ThesaurusConfig.ThesaurusKey> fuzzyKeys = new ArrayList<>();
        List<ThesaurusConfig.ThesaurusKey> regexKeys = new ArrayList<>();
        List<Integer> operates = new ArrayList<>();
        for (ThesaurusConfig config : thesaurusGroups)
        {
            exactKeys.addAll(config.getExactKeys());
            fuzzyKeys.addAll(config.getFuzzyKeys());
            regexKeys.addAll(config.getRegexKeys());
            // Collects distinct operate values in first-seen order: groups with operates 2, 1, 2
            // yield [2, 1], so the operate-2 checker runs first.
            if (!operates.contains(config.getOperate())) operates.add(config.getOperate());
        }
        // Key lists are pooled across all groups. A key that overrides its operate to 1 is used
        // only if some group's own operate is 1; otherwise no checker receives it.
        for (Integer operate : operates)
        {
            if (operate == 1)
            {
                checkers.add(new Checker(operate, exactKeys));
            }
            else if (operate == 2)
            {
                checkers.add(new Checker(operate, fuzzyKeys));
            }
            else if (operate == 3)
            {
                checkers.add(new Checker(operate, regexKeys));
            }
        }
        loadLatch.countDown();
        loaded = true;
        NimLogger.log("load thesaurus cost time = " + (System.currentTimeMillis() - loadStartTime));
    }

    public static synchronized void load(File jsonFile)
    {
        // The new latch is set before the clears, so check calls arriving during this load wait on
        // it.
        loadLatch = new CountDownLatch(1);
        checkers.clear();
        thesaurusGroups.clear();
        loadStartTime = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer();
        BufferedReader reader = null;
        try
        {
            FileReader in = new FileReader(jsonFile);
            reader = new BufferedReader(in);
            String line;
            while ((line = reader.readLine()) != null)
            {
                // readLine strips line endings, so lines are joined with no separator; that is
                // harmless for JSON.
                buffer.append(line);
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        String content = buffer.toString();
        // If reading failed, the buffer may be empty; the JSONObject constructor then throws,
        // which is caught below, leaving no checkers.
        try
        {
            JSONObject jsonObject = new JSONObject(content);
            JSONArray thesarusArray = jsonObject.optJSONArray("thesaurus");
            if (thesarusArray == null)
            {
                // A missing "thesaurus" array leaves the checker list empty, since it was cleared
                // above, and the latch never counted down.
                return;
            }
            JSONObject thesaurusObject;
            for (int i = 0; i < thesarusArray.length(); i++)
            {
                thesaurusObject = thesarusArray.getJSONObject(i);
                if (thesaurusObject != null)
                {
                    ThesaurusConfig config = new ThesaurusConfig(thesaurusObject);
                    thesaurusGroups.add(config);
                }
            }
            buildCheckers();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
