package com.galdetec.welvitra.home.webactivity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.galdetec.welvitra.home.webactivity.bean.ContactBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PhoneUtil {

    private static final String[] PHONES_PROJECTION = new String[] {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.DATA1,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };

    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    private static final int PHONES_PHOTO_ID_INDEX = 2;
    private static final int PHONES_CONTACT_ID_INDEX = 3;

    public static List getPhoneContacts(Context context) {
        ContentResolver resolver = context.getContentResolver();
        List contacts = new ArrayList();
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,PHONES_PROJECTION, null, null, null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                ContactBean contactBean = new ContactBean();
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                if (TextUtils.isEmpty(phoneNumber)){
                    continue;
                }
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);
                //得到联系人头像ID
                Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);

                //photoid 大于0 表示联系人有头像
                if(photoid > 0) {
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,contactid);
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);
                    BitmapFactory.decodeStream(input);
                }
                contactBean.setId(contactid);
                contactBean.setName(contactName);
                contactBean.setPhone(phoneNumber);
                contacts.add(contactBean);
            }

            phoneCursor.close();
            Log.i("getPhoneContacts","list----"+contacts);
        }
        return contacts;
    }

    /**
     * 根据联系人的URI信息,去获取联系人姓名和电话
     */
    public static String[] getPhoneContacts(Uri contactUri,Context context) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = context.getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(contactUri, null, null, null, null);
        if (cursor != null) {

            cursor.moveToFirst();
            //联系人姓名
            contact[0] = cursor.getString(cursor.getColumnIndex("display_name"));
            // 取得联系人ID
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                    null, null);
            if (phoneCursor != null) {
                phoneCursor.moveToFirst();
                try {
                    //联系人手机号
                    contact[1] = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                } catch (Exception e) {
                    e.getMessage();
                }

            }
            phoneCursor.close();
            cursor.close();
            return contact;
        } else {
            return null;
        }
    }
}
