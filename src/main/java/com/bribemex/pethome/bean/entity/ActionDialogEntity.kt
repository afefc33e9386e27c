/*
 * Holds a dialog action's title and color, both as Int values.
 */
package com.bribemex.pethome.bean.entity

class ActionDialogEntity(var title:Int,var color:Int)
