/*
 * Immutable connection settings with no defaults, so all eleven values are required, with port and
 * service_type as Int.
 */
package com.dorlavio.szjc.model

data class Dev(val BUCKET:String,
               val bucketAcl:String,
               val endPoint:String,
               val host:String,
               val id:String,
               val name:String,
               val port:Int,
               val pwd:String,
               val root_url:String,
               val service_type:Int,
               val user:String)
