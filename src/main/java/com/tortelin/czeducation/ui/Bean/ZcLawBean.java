package com.tortelin.czeducation.ui.Bean;

/**
 * 政策法规列表（getZcLaw）：与通知文件列表同一结构
 */
public class ZcLawBean extends NoticeFileBean {
}
