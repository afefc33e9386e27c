/*
 * Binds a list of UserAddressBean to rows that show contact, phone, address and a default
 * checkbox. Every row action is forwarded to the hosting MyAddressActivity. isGet switches the row
 * body between two modes. In selection mode a tap returns the address through activity.callback,
 * and otherwise a tap on a non-default row asks the activity to make it the default.
 */
package com.bribemex.pethome.module.main.mine.setting.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.UserAddressBean
import com.bribemex.pethome.module.main.mine.setting.MyAddressActivity

class AddressListAdapter(val context: Context, val datas: List<UserAddressBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var activity: MyAddressActivity
    /**
     * False by default. Setting it to true makes a tap on a row pick the address instead of
     * changing the default.
     */
    var isGet: Boolean = false

    init {
        // The context is cast at construction, so creating the adapter from any other context
        // throws ClassCastException.
        activity = (context as MyAddressActivity)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated with a null parent, so the item root's layout params are not
        // resolved against the RecyclerView.
        val view = View.inflate(context, R.layout.item_my_address, null)
        return AddressHolder(view)
    }

    override fun getItemCount(): Int = datas.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AddressHolder).bindData(datas[position])
    }


    inner class AddressHolder(item: View) : RecyclerView.ViewHolder(item) {

        val user_name = item.findViewById<TextView>(R.id.user_name)
        val update_defalut_address = item.findViewById<CheckBox>(R.id.update_defalut_address)
        val address_edit = item.findViewById<TextView>(R.id.address_edit)
        val address_delete = item.findViewById<TextView>(R.id.address_delete)
        val user_phone = item.findViewById<TextView>(R.id.user_phone)
        val addresss = item.findViewById<TextView>(R.id.addresss)

        val set_default_zone = item.findViewById<LinearLayout>(R.id.set_default_zone)


        fun bindData(data: UserAddressBean) {
            user_name.text = data.contact
            user_phone.text = data.phone
            addresss.text = "${data.addressDetail} ${data.address}"
            // isDefault is compared as the string "1", and any other value, including null, leaves
            // the box unchecked.
            update_defalut_address.isChecked = data.isDefault == "1"
            set_default_zone.setOnClickListener {

                if (isGet) {
                    activity.callback(data)
                } else {
                    // A tap on a row that is already the default is ignored. notifyDataSetChanged
                    // rebinds every row, and each checkbox is set again from its bean's isDefault.
                    if(update_defalut_address.isChecked.not() and isGet.not()){
                        activity.checkDefault(data.id)
                        notifyDataSetChanged()
                    }

                }
            }

            address_edit.setOnClickListener {

                activity.editAddress(data)
            }

            // Edit and delete hand the bean or its id to the activity, and the adapter itself
            // never removes anything from datas.
            address_delete.setOnClickListener {
                activity.deleteAddress(data.id)
            }


        }
    }

}
