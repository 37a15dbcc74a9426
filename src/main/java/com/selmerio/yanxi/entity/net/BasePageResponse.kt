/*
 * Open base class that gives subclasses page and totalpage counters, both starting at zero.
 */
package com.selmerio.yanxi.entity.net

open class BasePageResponse {
    var page = 0
    var totalpage = 0
}
