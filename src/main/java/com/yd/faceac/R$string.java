/*
 * Int identifiers for string resources, held as constants in a final class with a private
 * constructor; each field stands for one string, and the text is fetched by passing the id to a
 * resource lookup.
 */
package com.yd.faceac;

public final class R$string {
  public static final int app_id = 0x7f110058;

  public static final int app_name = 0x7f110059;

  public static final int confirm_submit = 0x7f11006f;

  public static final int face_verify = 0x7f110080;

  public static final int face_verify_tips = 0x7f110081;

  public static final int go_immortal_txt = 0x7f110082;

  public static final int hand_id_card_tips = 0x7f110083;

  public static final int hand_id_card_title = 0x7f110084;

  public static final int id_card_confirm = 0x7f1100a2;

  public static final int id_card_front = 0x7f1100a3;

  public static final int id_card_number = 0x7f1100a4;

  public static final int id_card_side = 0x7f1100a5;

  public static final int immortal_approve_tips = 0x7f1100a6;

  public static final int immortal_title = 0x7f1100a7;

  public static final int input_id_card_hint = 0x7f1100a8;

  public static final int input_id_card_info = 0x7f1100a9;

  public static final int input_name_hint = 0x7f1100aa;

  /**
   * permission_camera_denied, permission_camera_never_askagain and permission_camera_rationale are
   * three separate ids that only share a prefix.
   */
  public static final int permission_camera_denied = 0x7f1100e1;

  public static final int permission_camera_never_askagain = 0x7f1100e2;

  public static final int permission_camera_rationale = 0x7f1100e3;

  public static final int rationale_audio = 0x7f110132;

  public static final int rationale_camera = 0x7f110133;

  public static final int shoot_id_card_front = 0x7f110141;

  public static final int shoot_id_card_side = 0x7f110142;

  /**
   * shoot_tips_1 to shoot_tips_6 are individual fields, not an array, so code stepping through
   * them has to name each constant.
   */
  public static final int shoot_tips_1 = 0x7f110143;

  public static final int shoot_tips_2 = 0x7f110144;

  public static final int shoot_tips_3 = 0x7f110145;

  public static final int shoot_tips_4 = 0x7f110146;

  public static final int shoot_tips_5 = 0x7f110147;

  public static final int shoot_tips_6 = 0x7f110148;

  public static final int start_shoot = 0x7f110149;

  public static final int start_shoot_tips = 0x7f11014a;

  public static final int submit = 0x7f11014c;

  /**
   * tak_again is the field's actual name; referencing it under any other spelling will not
   * compile.
   */
  public static final int tak_again = 0x7f11014d;

  public static final int time_tips = 0x7f11014e;

  public static final int toast_app_crash = 0x7f11014f;

  public static final int user_name = 0x7f110170;

  private R$string() {
  }
}
