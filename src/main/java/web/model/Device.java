/*
 * Plain bean for one listed device; its setters check nothing. In the tests, id is the number in
 * the /<id> paths and key the shown name, such as COM1/M1(S1). Protocol 99 marks an SNMP device,
 * and portIndex and upsIndex locate a local UPS's readings.
 */
package web.model;

public class Device {

    private int id;
    private String key;
    private int protocol;
    private int portIndex;
    private int upsIndex;
    private String ip;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public int getPortIndex() {
        return portIndex;
    }

    public void setPortIndex(int portIndex) {
        this.portIndex = portIndex;
    }

    public int getUpsIndex() {
        return upsIndex;
    }

    public void setUpsIndex(int upsIndex) {
        this.upsIndex = upsIndex;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
