// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: a pass-through message.
package cn.jiguang.privates.push.api;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomMessage implements Parcelable {
    private String contentType, content;

    public String getContentType() { return contentType; }
    public String getContent() { return content; }

    public CustomMessage setContentType(String contentType) { this.contentType = contentType; return this; }
    public CustomMessage setContent(String content) { this.content = content; return this; }

    @Override
    public String toString() {
        return "CustomMessage{contentType=" + contentType + ", content=" + content + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentType);
        dest.writeString(content);
    }

    public static final Creator<CustomMessage> CREATOR = new Creator<CustomMessage>() {
        @Override
        public CustomMessage createFromParcel(Parcel in) {
            return new CustomMessage().setContentType(in.readString()).setContent(in.readString());
        }

        @Override
        public CustomMessage[] newArray(int size) {
            return new CustomMessage[size];
        }
    };
}
