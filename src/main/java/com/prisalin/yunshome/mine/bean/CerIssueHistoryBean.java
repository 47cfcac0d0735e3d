/*
 * Holds one history record as four strings; three have a getter and setter, and each getter
 * returns the last value set, or null before any set.
 */
package com.prisalin.yunshome.mine.bean;

/**
 * 电子签章-签章写入历史记录
 *
 */
public class CerIssueHistoryBean {

  private String Lastupddttm;
  private String c_Reason;

  /**
   * Has a getter but no setter.
   */
  private String link;


  private String fileNmae;




  public String getLink() {
    return link;
  }
  public String getFileNmae() {
    return fileNmae;
  }

  public void setFileNmae(String fileNmae) {
    this.fileNmae = fileNmae;
  }
  public String getC_Reason() {
    return c_Reason;
  }

  public void setC_Reason(String c_Reason) {
    this.c_Reason = c_Reason;
  }

  public String getLastupddttm() {
    return Lastupddttm;
  }

  public void setLastupddttm(String Lastupddttm) {
    this.Lastupddttm = Lastupddttm;
  }

}
