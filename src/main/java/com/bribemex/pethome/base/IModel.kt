package com.bribemex.pethome.base

/**
 * 只需要设计标识接口，用于确定泛型，和反射去区分。
 * */
interface IModel
