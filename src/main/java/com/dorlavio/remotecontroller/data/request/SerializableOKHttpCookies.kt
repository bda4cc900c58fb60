/*
 * Wraps an OkHttp Cookie so it can go through Java serialization. writeObject writes the
 * constructor cookie's attributes one by one, and readObject reads them back in the same order to
 * build a new cookie in clientCookie. getCookies returns that rebuilt cookie when there is one,
 * otherwise the cookie passed to the constructor.
 */
package com.dorlavio.remotecontroller.data.request

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

import okhttp3.Cookie

class SerializableOKHttpCookies(var mCookies: Cookie) : Serializable {
    /**
     * Filled only by readObject, so it is null for an instance that was never deserialized.
     */
    var clientCookie: Cookie? = null

    /**
     * Prefers the deserialized cookie and falls back to the constructor cookie.
     */
    fun getCookies(): Cookie {
        return clientCookie ?: mCookies
    }

    @Throws(IOException::class)
    private fun writeObject(out: ObjectOutputStream) {
        // The order of these writes is the stream format, and readObject must read the fields in
        // exactly this order.
        out.writeObject(mCookies.name())
        out.writeObject(mCookies.value())
        out.writeLong(mCookies.expiresAt())
        out.writeObject(mCookies.domain())
        out.writeObject(mCookies.path())
        out.writeBoolean(mCookies.secure())
        out.writeBoolean(mCookies.httpOnly())
        out.writeBoolean(mCookies.hostOnly())
        out.writeBoolean(mCookies.persistent())
    }

    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(ins: ObjectInputStream) {
        // The types and order here mirror writeObject; any change to one side has to be made on
        // the other.
        val name = ins.readObject() as String
        val value = ins.readObject() as String
        val expiresAt = ins.readLong()
        val domain = ins.readObject() as String
        val path = ins.readObject() as String
        val secure = ins.readBoolean()
        val httpOnly = ins.readBoolean()
        val hostOnly = ins.readBoolean()
        // persistent flag decides whether expiresAt is set
        val persistent = ins.readBoolean()
        val builder = Cookie.Builder()
                .name(name)
                .value(value)
        // A non-persistent cookie gets no expiry on the builder, so it is rebuilt as a session
        // cookie even though expiresAt was written.
        if (persistent) builder.expiresAt(expiresAt)
        // Host-only cookies are restored with hostOnlyDomain so they keep matching only their
        // exact host, not subdomains.
        if (hostOnly) builder.hostOnlyDomain(domain) else builder.domain(domain)
        builder.path(path)
        if (secure) builder.secure()
        if (httpOnly) builder.httpOnly()
        clientCookie = builder.build()
    }
}
