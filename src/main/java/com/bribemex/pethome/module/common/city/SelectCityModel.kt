/*
 * An empty model for the MVP base; the presenter loads regions through SysModel.
 */
package com.bribemex.pethome.module.common.city

import com.bribemex.pethome.base.IModel

class SelectCityModel : IModel {
}
