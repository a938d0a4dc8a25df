/*
 * Lets an AdvanceSearch travel through an Android Parcel using Parceler's identity tracking.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the companion's
 * write and read. Those two methods must stay mirror images, with the same field order and the
 * same presence flags. write emits an identity key first, then five strings, then each nullable
 * Int as a flag plus its value. read consumes the key, returns instances it has already seen, and
 * otherwise rebuilds the object through its full constructor.
 */
package com.ixdevex.models.requests

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AdvanceSearch$$Parcelable`(private var `val`: AdvanceSearch) : Parcelable, ParcelWrapper<AdvanceSearch> {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(`val`, dest, flags, IdentityCollection())
    }

    override fun getParcel(): AdvanceSearch {
        return `val`
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`AdvanceSearch$$Parcelable`> = object : Parcelable.Creator<`AdvanceSearch$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `AdvanceSearch$$Parcelable` {
                // Each incoming parcel is read with a new identity collection, so keys only need
                // to match within that one parcel.
                return `AdvanceSearch$$Parcelable`(read(`in`, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`AdvanceSearch$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        // An instance already written is stored only as its identity key
        @JvmStatic
        fun write(v: AdvanceSearch, dest: Parcel, flags: Int, identity: IdentityCollection) {
            // getKey gives -1 when v has not been recorded yet, which means its fields still have
            // to be written.
            val hash = identity.getKey(v)
            if (hash != -1) {
                dest.writeInt(hash)
                return
            } else {
                // put records v and returns its new key, so read can register the rebuilt instance
                // under that same id.
                dest.writeInt(identity.put(v))
            }
            dest.writeString(v.arrivalDateFrom)
            dest.writeString(v.arrivalDateTo)
            dest.writeString(v.departureDateFrom)
            dest.writeString(v.departureDateTo)
            dest.writeString(v.sInfo)
            // Each nullable Int is written as a presence flag, -1 for null or 1 followed by the
            // value. For example, limit 20 writes 1 then 20, so read consumes one int or two.
            if (v.mode == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(1)
                dest.writeInt(v.mode!!)
            }
            if (v.offset == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(1)
                dest.writeInt(v.offset!!)
            }
            if (v.limit == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(1)
                dest.writeInt(v.limit!!)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, _identity: IdentityCollection): AdvanceSearch {
            // The first int is the writer's identity key for this instance.
            val __id = `in`.readInt()
            if (_identity.containsKey(__id)) {
                // A reserved key belongs to an instance still being built, so meeting it again
                // means a reference cycle that constructor-based building cannot resolve.
                if (_identity.isReserved(__id))
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return _identity.get(__id) as AdvanceSearch
            } else {
                // The key is reserved before the fields are read, so any nested read that reaches
                // this instance hits the loop check above.
                val __key = _identity.reserve()
                val arrivalDateFrom = `in`.readString()
                val arrivalDateTo = `in`.readString()
                val departureDateFrom = `in`.readString()
                val departureDateTo = `in`.readString()
                val sInfo = `in`.readString()

                var mode: Int? = null
                // A flag of zero or more means a value int follows. The writer's -1 means null
                // with nothing after it.
                if (`in`.readInt() >= 0) {
                    mode = `in`.readInt()
                }
                var offset: Int? = null
                if (`in`.readInt() >= 0) {
                    offset = `in`.readInt()
                }
                var limit: Int? = null
                if (`in`.readInt() >= 0) {
                    limit = `in`.readInt()
                }

                val _instance = AdvanceSearch(
                        arrivalDateFrom,
                        arrivalDateTo,
                        departureDateFrom,
                        departureDateTo,
                        sInfo,
                        mode,
                        offset,
                        limit
                )

                // The instance replaces the reservation and is stored under the writer's id, so
                // later references to that id return this same object.
                _identity.put(__key, _instance)
                _identity.put(__id, _instance)
                return _instance
            }
        }
    }

}
