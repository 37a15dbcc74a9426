/*
 * Lets the user adjust a set of pictures one at a time in clipViewLayout, beside a horizontal
 * strip that lists them and, while fewer than five are present, an add tile. photoEditInfoList,
 * picPath and gridItems hold the same pictures in the same order, and every add, delete and
 * replace keeps them in step. Before the selection moves, the matrix currently shown in
 * clipViewLayout is stored in the entry at selectPosition, and then the target entry's matrix is
 * applied. Picker results arrive in onActivityResult, where the change flag decides between
 * appending pictures and replacing the selected one. photoEditInfoList and path live in the
 * companion, so they outlast the activity, and a later launch with PIC_IS_EDIT rebuilds from them.
 */
package com.selmerio.yanxi.view.activity

import android.content.Intent
import android.graphics.Matrix
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.AddPic
import com.selmerio.yanxi.adapter.SongPublishAddPicBinder
import com.selmerio.yanxi.adapter.SongPublishPicBinder
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.info.PhotoEditInfo
import com.selmerio.yanxi.util.imageSelect
import com.selmerio.yanxi.util.imageSelectResult
import com.selmerio.yanxi.util.StatusBarUtils
import kotlinx.android.synthetic.main.act_photo_edit.*

class PhotoEditActivity : BaseKuGouActivity(), SongPublishAddPicBinder.OnSongPublishAddPicListener, SongPublishPicBinder.OnSongPublicPicListener {


    private lateinit var multiTypeAdapter: MultiTypeAdapter
    // True only when the picker was opened from iv_photo_edit_change, so that its result replaces
    // the selected picture instead of being appended.
    private var change = false
    // Index into photoEditInfoList and picPath, not gridItems. It drops to -1 once the last
    // picture is deleted and stays there until a new pick resets it to 0.
    private var selectPosition = 0
    // Adapter items: the AddPic tile at index 0 while hasAdd is true, then the picture paths. A
    // gridItems index is therefore the picture index plus one while the tile is present.
    private lateinit var gridItems: MutableList<Any>
    // Mirrors whether addPic is currently in gridItems.
    private var hasAdd = true
    private var picPath: ArrayList<String>? = null

    private val addPic = AddPic()

    companion object {
        // Shared by every instance and kept after finish, so a later PIC_IS_EDIT launch can reopen
        // the same pictures and matrices.
        val photoEditInfoList = ArrayList<PhotoEditInfo>()
        // Cleared in initView and set to the first picture's path when the user finishes.
        var path = ""
    }

    override fun onPicAdd() {
        change = false
        // With the tile present, gridItems.size is pictures + 1, so this asks for the remaining slots
        // out of 5. For example, 3 pictures gives gridItems.size 4 and a request for 2.
        imageSelect(5 - gridItems.size + 1)
    }

    override fun deletePic(position: Int) {
        // With the grid full and no tile, position is already a picture index. Since a slot is
        // freed, the tile goes back to the front.
        if (gridItems.size == 5 && !hasAdd) {
            // Stored before removal, while selectPosition still names the shown picture.
            photoEditInfoList[selectPosition].matrix = clipViewLayout.currentMatrix
            gridItems.remove(addPic)
            gridItems.removeAt(position)
            gridItems.add(0, addPic)

            picPath?.removeAt(position)


            hasAdd = true
            photoEditInfoList.removeAt(position)
            // Selects the picture before the deleted one. Deleting index 0 gives -1, which is
            // clamped to 0 below.
            selectPosition = position - 1
            if (selectPosition == photoEditInfoList.size) {
                selectPosition -= 1
            }

            if (selectPosition < 0) {
                selectPosition = 0
            }

            if (selectPosition >= 0) {
                // A picture shown before gets its stored matrix back with true. A first-time
                // picture gets a fresh Matrix, is marked edited and is set with false.
                if (photoEditInfoList[selectPosition].isEdit) {
                    clipViewLayout.setMatrix(photoEditInfoList[selectPosition].matrix, true)
                } else {
                    photoEditInfoList[selectPosition].matrix = Matrix()
                    photoEditInfoList[selectPosition].isEdit = true
                    clipViewLayout.setMatrix(photoEditInfoList[selectPosition].matrix, false)
                }

                clipViewLayout.setImage(picPath!![selectPosition])
            }


        } else {
            // The tile occupies gridItems[0], so the picture index is position - 1.
            photoEditInfoList[selectPosition].matrix = clipViewLayout.currentMatrix
            picPath?.removeAt(position - 1)
            photoEditInfoList.removeAt(position - 1)
            gridItems.removeAt(position)
            // After removal, position - 1 names the picture that followed the deleted one. If the
            // last one was deleted, it equals the size and steps back. Example: with three
            // pictures, deleting gridItems index 3 gives 2, then 1.
            selectPosition = position - 1
            if (selectPosition == photoEditInfoList.size) {
                selectPosition -= 1
            }
            // Only negative when no pictures remain, in which case nothing is loaded.
            if (selectPosition >= 0) {
                if (photoEditInfoList[selectPosition].isEdit) {
                    clipViewLayout.setMatrix(photoEditInfoList[selectPosition].matrix, true)
                } else {
                    photoEditInfoList[selectPosition].matrix = Matrix()
                    photoEditInfoList[selectPosition].isEdit = true
                    clipViewLayout.setMatrix(photoEditInfoList[selectPosition].matrix, false)
                }

                clipViewLayout.setImage(picPath!![selectPosition])
            }

            // Only the tile is left, so the editor and change button are hidden. onActivityResult
            // checks that button's visibility to pick a new selection.
            if (gridItems.size == 1) {
                clipViewLayout.setImageViewVisable(false)
                iv_photo_edit_change.visibility = View.GONE
            }
        }
        multiTypeAdapter.notifyDataSetChanged()
    }

    override fun editPic(position: Int) {
        // With the tile present, position - 1 is the picture index.
        if (position != 0 && hasAdd && gridItems.size <= 5) {

            photoEditInfoList[selectPosition].matrix = clipViewLayout.currentMatrix

            // Unlike deletePic, a first visit keeps the entry's existing matrix instead of
            // creating a new one.
            if (photoEditInfoList[position - 1].isEdit) {
                clipViewLayout.setMatrix(photoEditInfoList[position - 1].matrix, true)
            } else {
                photoEditInfoList[position - 1].isEdit = true
                clipViewLayout.setMatrix(photoEditInfoList[position - 1].matrix, false)
            }
            selectPosition = position - 1
            clipViewLayout.setImage(picPath!![position - 1])

        } else {
            // No tile in the grid, so position is the picture index itself.
            photoEditInfoList[selectPosition].matrix = clipViewLayout.currentMatrix

            if (photoEditInfoList[position].isEdit) {
                clipViewLayout.setMatrix(photoEditInfoList[position].matrix, true)
            } else {
                photoEditInfoList[position].isEdit = true
                clipViewLayout.setMatrix(photoEditInfoList[position].matrix, false)
            }

            selectPosition = position
            clipViewLayout.setImage(picPath!![position])
        }
    }

    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, false)
        path = ""
        // False starts a new session from PIC_PATH. True reopens the shared photoEditInfoList left
        // by an earlier session.
        val isEdit = intent.getBooleanExtra("PIC_IS_EDIT", false)
        if (!isEdit) {
            picPath = intent.getStringArrayListExtra("PIC_PATH")
            // Cleared so that entries from an earlier session do not mix with the new paths.
            photoEditInfoList.clear()
            for (i in picPath!!.indices) {
                val photoEditInfo = PhotoEditInfo()
                photoEditInfo.matrix = Matrix()
                photoEditInfo.isEdit = false
                photoEditInfo.imagePath = picPath!![i]
                photoEditInfoList.add(photoEditInfo)
            }
            // The first picture is shown at once, so it counts as edited. This needs at least one
            // path.
            photoEditInfoList[0].isEdit = true
            clipViewLayout.setImageSrc(picPath!![0])
        } else {
            picPath = ArrayList<String>()
            for (i in photoEditInfoList.indices) {
                picPath!!.add(photoEditInfoList[i].imagePath)
            }
            // Only the first picture's matrix is restored here. The others are applied as each one
            // is selected.
            clipViewLayout.setMatrix(photoEditInfoList[0].matrix, true)
            clipViewLayout.setImageSrc(picPath!![0])

        }


        multiTypeAdapter = MultiTypeAdapter()
        gridItems = ArrayList()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_preview.layoutManager = linearLayoutManager
        // Items are dispatched by class: AddPic renders as the tile and String paths render as
        // pictures.
        val songPublishAddPicBinder = SongPublishAddPicBinder(R.layout.song_publish_add_pic_item)
        songPublishAddPicBinder.setOnSongPublishAddPicListener(this)
        multiTypeAdapter.register(AddPic::class.java, songPublishAddPicBinder)

        val songPublicPicBinder = SongPublishPicBinder(R.layout.song_publish_pic_item)
        songPublicPicBinder.setOnSongPublicPicListener(this)
        multiTypeAdapter.register(String::class.java, songPublicPicBinder)

        rv_preview.adapter = multiTypeAdapter
        // The tile is added only when there are fewer than five pictures. Otherwise hasAdd is
        // false, so gridItems indices equal picture indices.
        if (picPath!!.size < 5) {
            gridItems.add(addPic)
        } else {
            hasAdd = false
        }

        gridItems.addAll(picPath!!)
        multiTypeAdapter.items = gridItems


        iv_photo_edit_change.setOnClickListener {
            change = true
            // No count is passed, and change makes onActivityResult treat the result as a
            // replacement.
            imageSelect()

        }

        tv_photo_edit_finish.setOnClickListener {
            if (photoEditInfoList.size > 0) {
                // Other pictures had their matrix stored when the selection moved away. Only the
                // still-selected picture needs saving here.
                if (selectPosition >= 0) {
                    photoEditInfoList[selectPosition].matrix = clipViewLayout.currentMatrix
                }
                // Only the first picture's path is reported through path.
                path = photoEditInfoList[0].imagePath
            }
            finish()
        }
        // Back behaves like finish, so the shown transform is saved either way.
        iv_back.setOnClickListener { tv_photo_edit_finish.callOnClick() }

    }

    override fun getLayoutId() = R.layout.act_photo_edit
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imageSelectResult(requestCode, resultCode, data) {
            // Adding: the new paths are appended after the existing ones in all three lists. Each
            // new entry gets a fresh Matrix, with isEdit set only when that picture is first
            // shown.
            if (!change) {
                hasAdd = true
                gridItems.addAll(it)
                picPath?.addAll(it)
                for (i in it.indices) {
                    val photoEditInfo = PhotoEditInfo()
                    photoEditInfo.matrix = Matrix()
                    photoEditInfo.imagePath = it[i]
                    photoEditInfoList.add(photoEditInfo)
                }

                // The button is GONE only after every picture was deleted, so the first new
                // picture is selected and shown.
                if (iv_photo_edit_change.visibility == View.GONE) {
                    selectPosition = 0
                    clipViewLayout.setImageViewVisable(true)
                    iv_photo_edit_change.visibility = View.VISIBLE
                    photoEditInfoList[selectPosition].isEdit = true
                    clipViewLayout.setMatrix(photoEditInfoList[selectPosition].matrix, false)
                    clipViewLayout.setImage(picPath!![selectPosition])

                }


                // Example: four pictures plus the tile make 5 items. Adding one makes 6, so the
                // tile is dropped, leaving five pictures at unshifted indices.
                if (gridItems.size > 5) {
                    hasAdd = false
                    gridItems.remove(addPic)
                }

            } else {

                // Replacing: the gridItems slot is selectPosition, plus one while the tile is
                // present. Only the first returned path is used.
                if (!hasAdd) {
                    gridItems[selectPosition] = it[0]
                } else {
                    gridItems[selectPosition + 1] = it[0]
                }
                picPath?.set(selectPosition, it[0])

                // A new entry replaces the old one, so the old picture's matrix is discarded.
                photoEditInfoList[selectPosition] = PhotoEditInfo()
                photoEditInfoList[selectPosition].imagePath = it[0]
                photoEditInfoList[selectPosition].matrix = Matrix()
                photoEditInfoList[selectPosition].isEdit = true
                clipViewLayout.setMatrix(photoEditInfoList[selectPosition].matrix, false)
                clipViewLayout.setImage(picPath!![selectPosition])
            }
            multiTypeAdapter.notifyDataSetChanged()
        }
    }

}
