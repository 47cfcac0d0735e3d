/*
 * Process-wide singleton holding a switch, read once from an assets properties file, and a counter
 * that stays at zero or above. isActive reports true only when the switch is on and the counter is
 * non-zero. The instance is built lazily through the holder class on the first getInstance call,
 * which runs the constructor that loads the file.
 */
package com.welvilio.agent.upload;

import com.welvilio.agent.util.AgentContext;

import java.io.InputStream;
import java.util.Properties;

/**
 * 全局控制造数据的类
 * <p>
 * 用来控制采集数据的生成，请不要直接调用
 * </p>
 */
public class MakeDataController {
    /**
     * 计数
     */
    private int count = 0;
    /**
     * 是否可以进行造数据
     */
    private boolean enabled = false;


    /**
     * 获取当前类的实例化
     */
    private static MakeDataController getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * 初始化，从 assets 中的配置文件读取造数据开关
     */
    private MakeDataController() {
        // Any failure opening or parsing the file is swallowed, leaving enabled at false.
        try (InputStream inputStream = AgentContext.getContext().getAssets().open("welvilio_make_data.properties")) {
            Properties props = new Properties();
            props.load(inputStream);
            String open = props.getProperty("make_data_open");
            // parseBoolean yields true only for "true" in any case; a missing key gives null and
            // so false.
            enabled = Boolean.parseBoolean(open);
        } catch (Throwable e) {

        }

    }

    /**
     * 获取计数
     */
    private int getCount() {
        return count;
    }

    /**
     * 设置计数,如果小于0则不起效
     *
     * @param count
     */
    private void setCount(int count) {
        if (count < 0) {
            return;
        }
        this.count = count;
    }

    /**
     * 重置计数
     */
    private void reset() {
        count = 0;
    }


    /**
     * 添加计数
     */
    private boolean increment() {
        // Starts from 1 when the count is zero or below, otherwise adds one, e.g. 0 becomes 1 and
        // 3 becomes 4.
        if (count <= 0) {
            count = 1;
        } else {
            count += 1;
        }

        return true;
    }

    /**
     * 递减计数，小于0时归零并返回false
     */
    private boolean decrement() {
        // From 0 this drops to -1, is clamped back to 0 and returns false; from 2 it becomes 1 and
        // returns true.
        count -= 1;

        if (count < 0) {
            count = 0;
            return false;
        }

        return true;
    }

    /**
     * 是否正在造数据
     */
    private boolean isActive() {
        return this.enabled && count != 0;
    }

    /**
     * Class initialization runs once, so INSTANCE is built on first access to this holder.
     */
    static final class InstanceHolder {
        private static final MakeDataController INSTANCE = new MakeDataController();
    }
}
