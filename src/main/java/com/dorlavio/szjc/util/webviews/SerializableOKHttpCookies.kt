/*
 * Wraps an OkHttp Cookie so it can pass through Java serialization. writeObject writes the wrapped
 * cookie's nine fields in a fixed order, and readObject reads them back in that same order to
 * rebuild a Cookie into clientCookie. getCookies then gives the rebuilt cookie when there is one,
 * else the one passed in at construction.
 */
package com.dorlavio.szjc.util.webviews

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

import okhttp3.Cookie

class SerializableOKHttpCookies(mCookies: Cookie) : Serializable {

    var mCookies: Cookie
    var clientCookie: Cookie? = null

    init {
        this.mCookies=mCookies
    }

    /**
     * Returns clientCookie once readObject has set it, otherwise mCookies.
     */
    fun getCookies(): Cookie {
        var bestCookies: Cookie = mCookies
        if (clientCookie != null) {
            bestCookies = clientCookie!!
        }

        return bestCookies
    }

    @Throws(IOException::class)
    private fun writeObject(out: ObjectOutputStream) {
        // The write order here must match the read order in readObject exactly, so adding or
        // moving a field means changing both methods.
        out.writeObject(mCookies.name());
        out.writeObject(mCookies.value());
        out.writeLong(mCookies.expiresAt());
        out.writeObject(mCookies.domain());
        out.writeObject(mCookies.path());
        out.writeBoolean(mCookies.secure());
        out.writeBoolean(mCookies.httpOnly());
        out.writeBoolean(mCookies.hostOnly());
        out.writeBoolean(mCookies.persistent());
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject( ins: ObjectInputStream) {
        val name = ins.readObject() as String
        val value = ins.readObject() as String
        val expiresAt = ins.readLong()
        var domain = ins.readObject() as String
        val path = ins.readObject() as String
        val secure = ins.readBoolean()
        val httpOnly = ins.readBoolean()
        val hostOnly = ins.readBoolean()
        // persistent 标志决定是否设置 expiresAt
        val persistent = ins.readBoolean()
        var builder = Cookie.Builder()
        builder = builder.name(name)
        builder = builder.value(value)
        // Only persistent cookies get expiresAt, so a session cookie comes back still without an
        // expiry.
        if (persistent) { builder = builder.expiresAt(expiresAt) }
        // hostOnlyDomain matches only that exact host, while domain also matches its subdomains,
        // which preserves the original cookie's scope.
        builder = if(hostOnly) builder.hostOnlyDomain(domain)
        else builder.domain(domain)
        builder = builder.path(path)
        if (secure) { builder = builder.secure(); }
        if (httpOnly) { builder = builder.httpOnly(); }
        clientCookie = builder.build()
    }
}
