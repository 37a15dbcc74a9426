package com.zaltatro.apmlib.bi;

import com.zaltatro.apmlib.bi.easytrace.KeyValueList;

/**
 * A BI trace record: subclasses fill the key-value list that is sent.
 */
public abstract class AbstractTraceTask {
    protected KeyValueList mKeyValueList = new KeyValueList();
}
