/*
 * Concrete AbstractFunction whose three constructors pass id, name, and optionally category and
 * dest, straight to the superclass; it also implements Constants.
 */
package com.zaltatro.apmlib.bi;

import com.zaltatro.apmlib.bi.easytrace.AbstractFunction;
import com.zaltatro.apmlib.bi.easytrace.Constants;

public class Function extends AbstractFunction implements Constants {

    public Function(int id, String category, String name, String dest) {
        super(id, category, name, dest);
    }

    public Function(int id, String category, String name) {
        super(id, category, name);
    }

    public Function(int id, String name) {
        super(id, name);
    }
}
