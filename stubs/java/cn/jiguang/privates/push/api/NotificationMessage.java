// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: a notification and its payload.
package cn.jiguang.privates.push.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class NotificationMessage implements Parcelable {
    private String messageId, platformMessageId, title, content, intentUri;
    private byte platform;
    private int notificationId;
    private Bundle extras = new Bundle();

    public NotificationMessage setMessageId(String messageId) { this.messageId = messageId; return this; }
    public NotificationMessage setPlatform(byte platform) { this.platform = platform; return this; }
    public NotificationMessage setPlatformMessageId(String id) { this.platformMessageId = id; return this; }
    public NotificationMessage setNotificationId(int notificationId) { this.notificationId = notificationId; return this; }
    public NotificationMessage setTitle(String title) { this.title = title; return this; }
    public NotificationMessage setContent(String content) { this.content = content; return this; }
    public NotificationMessage setExtras(Bundle extras) { this.extras = extras; return this; }
    public NotificationMessage setIntentUri(String intentUri) { this.intentUri = intentUri; return this; }

    public String getMessageId() { return messageId; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public Bundle getExtras() { return extras; }

    @Override
    public String toString() {
        return "NotificationMessage{messageId=" + messageId + ", platform=" + platform + ", title=" + title
                + ", content=" + content + ", extras=" + extras + ", intentUri=" + intentUri + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(platformMessageId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(intentUri);
        dest.writeByte(platform);
        dest.writeInt(notificationId);
        dest.writeBundle(extras);
    }

    public static final Creator<NotificationMessage> CREATOR = new Creator<NotificationMessage>() {
        @Override
        public NotificationMessage createFromParcel(Parcel in) {
            NotificationMessage m = new NotificationMessage().setMessageId(in.readString()).setPlatformMessageId(in.readString())
                    .setTitle(in.readString()).setContent(in.readString()).setIntentUri(in.readString());
            return m.setPlatform(in.readByte()).setNotificationId(in.readInt()).setExtras(in.readBundle(NotificationMessage.class.getClassLoader()));
        }

        @Override
        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };
}
