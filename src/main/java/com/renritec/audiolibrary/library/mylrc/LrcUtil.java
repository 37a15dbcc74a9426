package com.renritec.audiolibrary.library.mylrc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcUtil {

    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    /**
     * Parses LRC text ("[mm:ss.xx]words", one or more time tags a line) into lines sorted by
     * start. Each line ends where the next starts; the last one never ends (Double.MAX_VALUE) until
     * a caller sets its end. Lines without a time tag ([ti:..] and the like) are skipped; a null
     * text gives an empty list.
     */
    public static List<LrcBean> readString(String lrcText) {
        List<LrcBean> list = new ArrayList<>();
        if (lrcText == null) {
            return list;
        }
        for (String line : lrcText.split("\r\n|\n|\r")) {
            Matcher matcher = TIME.matcher(line);
            int end = 0;
            List<Double> starts = new ArrayList<>();
            while (matcher.find() && matcher.start() == end) {
                double ms = Long.parseLong(matcher.group(1)) * 60000 + Long.parseLong(matcher.group(2)) * 1000;
                String fraction = matcher.group(3);
                if (fraction != null) {
                    long value = Long.parseLong(fraction);
                    ms += fraction.length() == 1 ? value * 100 : fraction.length() == 2 ? value * 10 : value;
                }
                starts.add(ms);
                end = matcher.end();
            }
            String text = line.substring(end).trim();
            for (Double start : starts) {
                list.add(new LrcBean(text, start, Double.MAX_VALUE));
            }
        }
        Collections.sort(list, new Comparator<LrcBean>() {
            @Override
            public int compare(LrcBean a, LrcBean b) {
                return Double.compare(a.getStart(), b.getStart());
            }
        });
        for (int i = 0; i + 1 < list.size(); i++) {
            list.get(i).setEnd(list.get(i + 1).getStart());
        }
        return list;
    }
}
