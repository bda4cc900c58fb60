/*
 * Pairs two mutable values of one type, used for account count and current index.
 */
package com.dorlavio.szjc.mamager

data class Entity<T>(var value1: T, var value2: T)
