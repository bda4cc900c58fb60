/*
 * Supplies the drop-down rows of saved usernames for a login AutoCompleteTextView, each with a
 * delete icon. Deleting removes the name from the shared list, clears the input field and the
 * stored last-registered name if they match it, and rewrites the stored username string in MMKV
 * before the list refreshes.
 */
package com.dorlavio.szjc.atapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorlavio.szjc.R
import com.dorlavio.szjc.util.UsernameUtils
import com.tencent.mmkv.MMKV

/**
 * Count and items come from nameList rather than ArrayAdapter's own storage, so changes to that
 * list show after notifyDataSetChanged.
 */
class UsernameAdapter(context: Context, private val resource: Int, private val nameView: AutoCompleteTextView, private var nameList: MutableList<String>) : ArrayAdapter<String>(context, resource) {
    override fun getCount(): Int {
        return nameList.size
    }

    override fun getItem(position: Int): String {
        return nameList.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var oldView = convertView
        // A fresh view gets its holder stored as the tag, and reused views read it back instead of
        // calling findViewById again.
        if (oldView == null) {
            oldView = View.inflate(context, resource, null)
            oldView.setBackgroundColor(Color.parseColor("#40FFFFFF"))
            ViewHolder(oldView).also { oldView.setTag(it) }
        }
        (oldView?.getTag() as ViewHolder).apply {
            textUsername.setText(nameList.get(position))
            // position is captured when the row is bound; notifyDataSetChanged rebinds rows, so
            // later taps use updated positions.
            ivDelete.setOnClickListener(View.OnClickListener {
                // If the deleted name was the last registered one, both the input field and that
                // stored value are cleared.
                if (MMKV.defaultMMKV().getString(UsernameUtils.LASTREGNAME, "")
                        .equals(nameList.get(position))
                ) {
                    nameView.setText("")
                    MMKV.defaultMMKV().putString(UsernameUtils.LASTREGNAME, "")
                }
                if (nameView.getText().toString().equals(nameList.get(position))) {
                    nameView.setText("")
                }
                nameList.removeAt(position)
                // The stored string is rebuilt from empty by appending "_" before each remaining
                // name, so ["a", "b"] is saved as "_a_b".
                MMKV.defaultMMKV().putString(UsernameUtils.SAVEUSERNAME, "")
                for (i in nameList!!) {
                    var value = MMKV.defaultMMKV().getString(UsernameUtils.SAVEUSERNAME, "");
                    MMKV.defaultMMKV().putString(UsernameUtils.SAVEUSERNAME, value + "_" + i);
                }

                notifyDataSetChanged()
            })
        }

        return oldView
    }


    /**
     * This extends RecyclerView.ViewHolder only to hold the two row views, and it is used as the
     * view tag.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
        var textUsername: TextView = itemView.findViewById(R.id.text_username)





    }
}
