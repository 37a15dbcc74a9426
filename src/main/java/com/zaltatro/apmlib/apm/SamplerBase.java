/*
 * Decides whether an event type is sampled. The normal percentage from LibConfig gives one
 * process-wide decision, and a special per-type percentage map can override it for listed types.
 * Every percentage check compares against one random number that is drawn once and shared by all
 * instances, so repeated checks at the same percentage always agree. getSampleRate reports the
 * matching fraction, 0 to 1, for the branch that decides a given type.
 */
package com.zaltatro.apmlib.apm;

import static com.zaltatro.apmlib.LibLog.DEBUG;
import static com.zaltatro.apmlib.LibLog.e;
import static com.zaltatro.apmlib.LibLog.i;

import android.text.TextUtils;

import com.zaltatro.apmlib.common.ConfigKey;
import com.zaltatro.apmlib.common.LibConfig;

import java.util.HashMap;
import java.util.Random;

public class SamplerBase implements SamplerInterface {
    protected String TG = "vz-" + this.getClass().getSimpleName();

    private HashMap<String, Float> mSpecialSampleMap;
    /**
     * Shared across instances; −1 marks it as not yet drawn, a value nextFloat never returns
     * because its range is 0 (inclusive) to 1 (exclusive).
     */
    private static float APM_SAMPLE_RANDOM_VALUE = -1;

    private float normalSampleRate = 0;
    private boolean useGraySampleRate = false;
    private float grayPercent = 0;
    private float graySampleRate = 0;
    protected boolean isUseGraySampleRate(){
        return this.useGraySampleRate;
    }
    protected boolean isGrayPickedUp(){
        return this.grayPickedUp;
    }

    private boolean grayPickedUp;
    private boolean isNormalPickedUp;

    protected SamplerBase(ConfigKey normal, ConfigKey sample) {
        initSampleMap(sample);
        initNormalPickedUp(normal);
        initGraySampleConfig();
    }

    private void initGraySampleConfig() {
    }


    protected boolean isPickedUp(float percent) {
        // Both 0 and 100 or more count as picked, so a zero percentage samples everything rather
        // than nothing.
        if (percent <= 0 || percent >= 100) {
            return true;
        }


        if (APM_SAMPLE_RANDOM_VALUE == -1) {
            APM_SAMPLE_RANDOM_VALUE = new Random().nextFloat();
        }
        if (DEBUG) i(TG, "isPickedUp APM_SAMPLE_RANDOM_VALUE@" + APM_SAMPLE_RANDOM_VALUE);
        // For example, a drawn value of 0.37 is picked at 50 percent (0.37 < 0.5) but not at 30
        // percent.
        return APM_SAMPLE_RANDOM_VALUE < percent / 100;
    }

    private void initNormalPickedUp(ConfigKey normal) {


        float percent = LibConfig.getInstance().getPickedUpPersent();
        // A configured −20 becomes 20, and 150 is capped at 100.
        float normalPercent = Math.min(Math.abs(percent), 100);
        isNormalPickedUp = isPickedUp(normalPercent);

        normalSampleRate = normalPercent/100;
        // The gray percentage is ten times the normal one, capped at 100; for example, a normal 5
        // gives rates of 0.05 and 0.5.
        grayPercent = Math.min(normalPercent*10, 100);
        graySampleRate = grayPercent/100;


        if (DEBUG)
            i(TG, "initNormalPickedUp percent@" + percent + ", isNormalPickedUp@" + isNormalPickedUp);
    }

    protected int pickByNormal() {
        return isNormalPickedUp ? RETURN_PICKED : RETURN_UNPICKED;
    }

    /**
     * Three-way result of the pick methods: no type rule applies, picked, or not picked.
     */
    public final int RETURN_NO_SAMPLE = 0, RETURN_PICKED = 1, RETURN_UNPICKED = -1;


    private void initSampleMap(ConfigKey sample) {
        mSpecialSampleMap = LibConfig.getSpecialSampleMap();

    }

    protected int pickByTypeSample(String type) {
        int result = RETURN_PICKED;
        // An empty type, or an empty special map, returns PICKED directly, so the normal
        // percentage is not consulted in that case.
        if (!TextUtils.isEmpty(type) && mSpecialSampleMap.size() > 0) {
            if (mSpecialSampleMap.containsKey(type)) {
                Float percent = mSpecialSampleMap.get(type);
                boolean picked = isPickedUp(percent);
                if (DEBUG) e(TG, "send id@" + type + " in sample@" + percent + " picked@" + picked);
                if (!picked) {
                    result = RETURN_UNPICKED;
                }
            } else {
                result = RETURN_NO_SAMPLE;//没有特殊采集逻辑
            }
        }
        return result;
    }

    /**
     * Parses text such as "101=5, 102=x,103" into {101=5.0}: spaces are removed, items are split
     * on commas, and an item is kept only if it splits into exactly two parts around "=" and its
     * value parses as a float. The passed map is cleared and reused when not null; blank input
     * returns it unchanged.
     */
    private HashMap<String, Float> str2SampleMap(HashMap<String, Float> percents, String srcPercentsStr) {
        if (!TextUtils.isEmpty(srcPercentsStr)) {
            String realPercentsStr = srcPercentsStr.replaceAll(" ", "");

            if (!TextUtils.isEmpty(realPercentsStr)) {
                HashMap<String, Float> inner;
                if (percents != null) {
                    inner = percents;
                } else {
                    inner = new HashMap<>();
                }
                inner.clear();
                final String separator = ",";

                String[] items = realPercentsStr.split(separator);

                for (String item : items) {
                    // The cap counts distinct ids, since a repeated id overwrites its entry
                    // without growing the map.
                    if (inner.size() >= 300) {
                        //最多300个，超出部分不生效
                        break;
                    }
                    if (item != null && item.length() > 0 && item.contains("=")) {
                        String[] data = item.split("=");
                        if (data != null && data.length == 2) {
                            String id = data[0];
                            float sample = 0;
                            try {
                                sample = Float.parseFloat(data[1]);
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            inner.put(id, sample);
                            if (DEBUG) e(TG, "add special type's samples, id@" + id + " in sample@" + sample);
                        }
                    }
                }
                if (DEBUG) i(TG, "special sample map size@" + inner.size());
                percents = inner;
            }
        }
        return percents;
    }

    @Override
    public boolean isPickedByTypeOrNormal(String type) {
        int retPick;
        if(isUseGraySampleRate()){
            return grayPickedUp;
        }else {
            retPick =  pickByTypeSample(type);
            // A type with no entry in the special map falls back to the single process-wide normal
            // decision.
            if (RETURN_NO_SAMPLE == retPick) {
                retPick = pickByNormal();
            }
            if (RETURN_PICKED == retPick) {
                return true;
            } else if (RETURN_UNPICKED != retPick) {
                // Any result other than the three constants is reported through KGAssert.fail and
                // treated as not picked.
                KGAssert.fail("retPick@" + retPick);
            }
            return false;
        }
    }
    boolean isPickedByTypeOrFxOrNormal(ApmDataEnum.KGApmBean kgapmBean) {
        // The bean's numeric type, as a decimal string, is the key used to look up the special
        // map.
        return isPickedByTypeOrNormal(String.valueOf(kgapmBean.mParamType));
    }

    public float getSampleRate(String type){
        float result;
        if(isUseGraySampleRate()){
            result = graySampleRate;
        }else if(this.mSpecialSampleMap.containsKey(type)){
            // Special map values are percentages, so 25 is reported as 0.25.
            result =  mSpecialSampleMap.get(type)/100;
        }else {
            result = this.normalSampleRate;
        }
        return result;
    }
}
