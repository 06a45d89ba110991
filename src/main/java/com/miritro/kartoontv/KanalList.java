/*
 * Holds parsed feed data as parallel lists of strings, one list for each field, which MyXMLHandler
 * fills while parsing. Each set method appends instead of replacing. Entry i in two lists
 * therefore describes the same country or channel only if the feed gives every field once per
 * item, in the same order. The getters return the live lists, so callers see later additions and
 * can change the contents. Six static strings hold a single message and version record that all
 * instances share.
 */
package com.miritro.kartoontv;

import java.util.ArrayList;

public class KanalList { 
	/**
	 * These are static, so they belong to the class and not to any parsed instance. Creating a new
	 * KanalList does not reset them, and the next parse overwrites them. They are empty until a
	 * mesaj element is parsed, and an attribute missing from that element sets its field to null.
	 */
	public static String mesaj_id = "";
	public static String mesaj = "";
	public static String mesaj_baslik = "";
	public static String mesaj_link = "";
	public static String version_kodu = "";
	public static String version_linki = "";
	private ArrayList<String> ulke_adlari = new ArrayList<String>(); // ülke adları listesi
	private ArrayList<String> xml_pathler = new ArrayList<String>(); // ülke xml dosya adresleri
	private ArrayList<String> ulke_logolari = new ArrayList<String>(); // ülke logoları için dosya yollarının listesi
	private ArrayList<String> kanal_adlari = new ArrayList<String>(); // Kanal adları listesi
	private ArrayList<String> kanal_logolari = new ArrayList<String>(); // Kanal logoları için dosya yollarının listesi
	private ArrayList<String> video_sureleri = new ArrayList<String>(); // Kanalların video sürelerinin listesi
	/**
	 * Filled from the kanal_adresi1, kanal_adresi2 and kanal_adresi3 elements, and the media-type
	 * lists below from kanal_medyaturu1 to kanal_medyaturu3, each list in document order.
	 */
	private ArrayList<String> kanal_adresleri1 = new ArrayList<String>(); // Kanal adreslerinin 1. listesi
	private ArrayList<String> kanal_adresleri2 = new ArrayList<String>(); // Kanal adreslerinin 2. listesi
	private ArrayList<String> kanal_adresleri3 = new ArrayList<String>(); // Kanal adreslerinin 3. listesi
	private ArrayList<String> kanal_medyaturleri1 = new ArrayList<String>(); // Kanalların medya türleri listesi
	private ArrayList<String> kanal_medyaturleri2 = new ArrayList<String>(); // Kanalların medya türleri listesi
	private ArrayList<String> kanal_medyaturleri3 = new ArrayList<String>(); // Kanalların medya türleri listesi
	private ArrayList<String> kanal_sayilari = new ArrayList<String>(); // Ülkelerdeki kanal sayıları
	private ArrayList<String> kategoriler = new ArrayList<String>(); // Kanal kategorileri
	
	/**
	 * Returns the field itself, not a copy, so adding to or clearing the result changes this
	 * object.
	 */
	public ArrayList<String> getUlkeadi(){
		return ulke_adlari;
	}
	/**
	 * Despite the name, this appends: calling it twice with the same name stores two entries, and
	 * duplicates are kept.
	 */
	public void setUlkeadi(String ulke){
		this.ulke_adlari.add(ulke);
	}	
	public ArrayList<String> getXmlpath(){
		return xml_pathler;
	}
	public void setXmlpath(String path){
    	this.xml_pathler.add(path);
    }
	public ArrayList<String> getUlkelogosu(){
    	return ulke_logolari;
	}
	public void setUlkelogosu(String ulkelogo){
		this.ulke_logolari.add(ulkelogo);
	}	
	/**
	 * Counts are kept as text exactly as they appear in the feed. LazyAdapter_country leaves the
	 * four-letter text "null" off the row.
	 */
	public ArrayList<String> getKanalsayisi(){
		return kanal_sayilari;
	}	
	public void setKanalsayisi(String sayi){
		this.kanal_sayilari.add(sayi);
	}	
	public ArrayList<String> getKategori(){
		return kategoriler;
	}	
	public void setKategori(String kategori){
		this.kategoriler.add(kategori);
	}		
	public ArrayList<String> getKanaladi(){
    	return kanal_adlari;
    }
	public void setKanaladi(String kanaladi){
    	this.kanal_adlari.add(kanaladi);
    }
	public ArrayList<String> getKanallogosu(){
    	return kanal_logolari;
    }
	public void setKanallogosu(String kanallogosu){
    	this.kanal_logolari.add(kanallogosu);
    }	
	public ArrayList<String> getVideoSureleri(){
		return video_sureleri;
	}	
	public void setVideoSureleri(String video_suresi){
		this.video_sureleri.add(video_suresi);
	}
	public ArrayList<String> getKanaladresi1(){
    	return kanal_adresleri1;
    }
	public void setKanaladresi1(String kanaladresi1){
		this.kanal_adresleri1.add(kanaladresi1);
    }
	public ArrayList<String> getKanaladresi2(){
    	return kanal_adresleri2;
    }
	public void setKanaladresi2(String kanaladresi2){
		this.kanal_adresleri2.add(kanaladresi2);
    }
	public ArrayList<String> getKanaladresi3(){
    	return kanal_adresleri3;
    }
	public void setKanaladresi3(String kanaladresi3){
		this.kanal_adresleri3.add(kanaladresi3);
    }	
	public ArrayList<String> getKanalmedyaturleri1(){
		return kanal_medyaturleri1;
	}
	public void setKanalmedyaturleri1(String kanalmedyaturu1){
		this.kanal_medyaturleri1.add(kanalmedyaturu1);
	}	
	public ArrayList<String> getKanalmedyaturleri2(){
		return kanal_medyaturleri2;
	}
	public void setKanalmedyaturleri2(String kanalmedyaturu2){
		this.kanal_medyaturleri2.add(kanalmedyaturu2);
	}
	public ArrayList<String> getKanalmedyaturleri3(){
		return kanal_medyaturleri3;
	}	
	public void setKanalmedyaturleri3(String kanalmedyaturu3){
		this.kanal_medyaturleri3.add(kanalmedyaturu3);
	}
}
