/*
 * Gson TypeToken that keeps the element type of List<SongCreateVO.Data.Picturemovies> for JSON
 * parsing.
 */
package com.selmerio.yanxi.view.home.fragment

import com.google.gson.reflect.TypeToken
import com.selmerio.yanxi.entity.net.SongCreateVO

class LocalWorkToSongDetailPicsToken : TypeToken<List<SongCreateVO.Data.Picturemovies>>()
