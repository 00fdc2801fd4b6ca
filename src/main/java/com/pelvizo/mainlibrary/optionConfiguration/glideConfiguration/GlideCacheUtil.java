package com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration;

public class GlideCacheUtil {
}
