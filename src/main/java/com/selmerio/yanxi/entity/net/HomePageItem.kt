/*
 * Declares an empty interface with no members, so implementing it adds no methods.
 */
package com.selmerio.yanxi.entity.net

interface HomePageItem
