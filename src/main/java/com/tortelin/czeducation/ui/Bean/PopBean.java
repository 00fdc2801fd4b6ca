package com.tortelin.czeducation.ui.Bean;

public class PopBean {
}
