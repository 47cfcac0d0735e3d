// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: a phone maker's push token.
package cn.jiguang.privates.push.api;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformTokenMessage implements Parcelable {
    private byte platform;
    private String token;

    public PlatformTokenMessage setPlatform(byte platform) { this.platform = platform; return this; }
    public PlatformTokenMessage setToken(String token) { this.token = token; return this; }

    @Override
    public String toString() {
        return "PlatformTokenMessage{platform=" + platform + ", token=" + token + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(platform);
        dest.writeString(token);
    }

    public static final Creator<PlatformTokenMessage> CREATOR = new Creator<PlatformTokenMessage>() {
        @Override
        public PlatformTokenMessage createFromParcel(Parcel in) {
            return new PlatformTokenMessage().setPlatform(in.readByte()).setToken(in.readString());
        }

        @Override
        public PlatformTokenMessage[] newArray(int size) {
            return new PlatformTokenMessage[size];
        }
    };
}
