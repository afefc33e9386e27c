/*
 * View contract for collected movements, adding nothing beyond IView.
 */
package com.bribemex.pethome.module.main.mine.collection.fragment.mvp

import com.bribemex.pethome.base.IView

interface IMyCollectionMovementsView : IView {
}
