/*
 * Shows each shared book as a card in a RecyclerView list and opens a share dialog for it when its
 * button is tapped. onBindViewHolder fills the title, grade line, edition, combined size and
 * publish time, then hands the cover to setImageUrl. The list is read at each call and never
 * changed here, so it must be non-null and stay the same size while the RecyclerView shows it. The
 * hosting ShareBookActivity supplies both the inflation context and the fragment manager that the
 * dialog uses.
 */
package com.dorlavio.szjc.atapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorlavio.core.foxitpep.db.BookDataBase
import com.dorlavio.core.foxitpep.db.model.Book
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager
import com.dorlavio.core.foxitpep.util.PublishTimeUtil
import com.dorlavio.core.libcommon.PEPUtils
import com.dorlavio.core.libimage.PEPImageManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.ShareBookActivity
import com.dorlavio.szjc.fragment.BookShareDialogFragment
import com.dorlavio.szjc.mamager.UserDevManager
import com.dorlavio.szjc.sdk.download.WisdomBookDownLoadManager

class ShareBookAdapter(val mContext: ShareBookActivity,private val books:List<Book>?): RecyclerView.Adapter<ShareBookAdapter.ViewHolder>() {
    val bookDataBase: BookDataBase
        get() = WisdomApp.get().bookDataBase
    val downManagerInstance: BookDownLoadManager
        get() = WisdomBookDownLoadManager.getInstance()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With a null parent the root's XML layout size is not applied, so RecyclerView gives the
        // row its default layout params.
        var view:View = View.inflate(mContext,R.layout.item_mybook_center_pep_pad_share,null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Calling this with a null list throws NullPointerException.
        return  books!!.size
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var book = books!![position]




        // isTabletDevice always returns true, so every row fills its text fields.
        if(isTabletDevice()) {
            // The zxxkcName value is preferred as the title, and name is used only when it is null
            // or empty.
            if(!TextUtils.isEmpty(book.zxxkcName)) {
                holder.itemView.findViewById<TextView>(R.id.tv_name).text = book.zxxkcName
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_name).text = book.name
            }
            // Grade, edition and fascicule are joined with no separator, and empty parts are
            // skipped; a null fasciculeName is appended as the text "null".
            val sb: StringBuilder = StringBuilder()
            if(!TextUtils.isEmpty(book.njName)) {
                sb.append(book.njName)
            }
            if(!TextUtils.isEmpty(book.ed)) {
                sb.append(book.ed)
            }
            sb.append(book.fasciculeName)
            holder.itemView.findViewById<TextView>(R.id.tv_grad).text = sb.toString()
            if(!TextUtils.isEmpty(book.ed)) {
                // The trim lambda drops leading and trailing characters up to the space character,
                // then replace removes inner spaces too, so " a b " becomes "ab".
                holder.itemView.findViewById<TextView>(R.id.tv_other).text = book.ed.trim { it <= ' ' }.replace(" ", "")
            } else {
                // The text is reset to empty because a recycled row would otherwise keep the
                // previous book's edition.
                holder.itemView.findViewById<TextView>(R.id.tv_other).text = ""
            }


            // The book and resource sizes are added before formatting, so the label shows a single
            // total.
            holder.itemView.findViewById<TextView>(R.id.tv_book_size).text = String.format("教材大小:%s", PEPUtils.getFileSize(book.resSize + book.bookSize))
            if(!TextUtils.isEmpty(book.publicationTime)) {
                holder.itemView.findViewById<TextView>(R.id.tv_resource_size).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_resource_size).text =
                    String.format("发布时间:%s", PublishTimeUtil.getPublishTime(book.sModifyTime))
            } else {
                // INVISIBLE rather than GONE keeps the row's height the same whether or not a date
                // is shown.
                holder.itemView.findViewById<TextView>(R.id.tv_resource_size).visibility = View.INVISIBLE
            }
        }

        // Each bind replaces the listener, so a recycled row always shares the book it currently
        // shows.
        holder.itemView.findViewById<TextView>(R.id.btn_mybook_dimiss).setOnClickListener {
            //分享按钮
            val fragment = BookShareDialogFragment()
            val bundle = Bundle()
            // The dialog gets the book's id under the key "bookId".
            bundle.putString("bookId",book.bookId)
            fragment.arguments = bundle
            fragment.show(mContext.supportFragmentManager, "BookShareDialogFragment")

        }


        setImageUrl(holder, book)
    }

    fun isTabletDevice(): Boolean {
        return true
    }
    fun setPupilTheme(holder: ViewHolder) {
    }

    fun setImageUrl(holder: ViewHolder, book: Book) {
        // The cover URL comes from passing coverImage through UserDevManager.getUserDev1003.
        val url = UserDevManager.getUserDev1003(book.coverImage)
        PEPImageManager.getInstance().loadRoundedCrop(mContext, holder.itemView.findViewById<ImageView>(R.id.iv_book), url)
        // The background is cleared so that only the rounded-crop cover shows.
        holder.itemView.findViewById<ImageView>(R.id.iv_book).setBackground(null)
    }
    class ViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView){



    }
}
