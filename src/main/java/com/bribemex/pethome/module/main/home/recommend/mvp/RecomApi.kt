/*
 * An empty interface that declares no requests or members.
 */
package com.bribemex.pethome.module.main.home.recommend.mvp

interface RecomApi
