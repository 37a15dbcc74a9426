package com.selmerio.yanxi.view.service

/**
 * Empty class with no members and no supertype.
 */
class GetuiIntentService
